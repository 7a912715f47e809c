/*
 * Saves app comments and pages them by package name. Each call borrows a connection from the
 * inherited data source and closes it quietly in finally. Failures set code -1 on the returned
 * result object instead of throwing.
 */
package com.velrinix.dao;

import com.velrinix.entity.ApkComment;
import com.velrinix.handler.ApkCommentListHandler;
import com.velrinix.rpc.ApkCommentRpc;
import com.velrinix.rpc.RpcSerializable;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.dbutils.DbUtils;
import org.expressme.simplejdbc.EntityOperation;
import org.expressme.simplejdbc.SQLOperation;

public class ApkCommentDaoImpl extends DataSourceDao implements ApkCommentDao {
		
	@Override
	public RpcSerializable save(ApkComment apkComment) {
		RpcSerializable rpc = new RpcSerializable();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			// The insert statement and its parameters are generated from the entity's class and
			// field values rather than written by hand.
			EntityOperation<ApkComment> op = new EntityOperation<ApkComment>((Class<ApkComment>) apkComment.getClass());
			SQLOperation sqlo = op.insertEntity(apkComment);
			queryRunner.updatework(conn, true, sqlo.sql, sqlo.params);
			System.out.println(sqlo.sql);
		} catch (SQLException e) {
			e.printStackTrace();
			rpc.setCode(-1);
		}catch (Exception e){
			e.printStackTrace(); 
			rpc.setCode(-1);
		}
		finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	@Override
	public ApkCommentRpc pageByPackage(String packagename, int size, int curpage) {
		ApkCommentRpc rpc = new ApkCommentRpc();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			String sql = "select * from apkcomment where apppackage =?  order by id desc limit ?,?;";
			// The offset is size times curpage, so curpage counts from zero: size 10 and curpage 2
			// skip 20 rows and return the next ten, newest id first.
			List<ApkComment> datas = queryRunner.querywork(conn, true, sql, new ApkCommentListHandler(),packagename,size*curpage,size);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
			rpc.setCode(-1);
		}finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

}
