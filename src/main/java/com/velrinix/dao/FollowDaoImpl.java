/*
 * Records and removes follow relations between two members, each inside a transaction with
 * autocommit off. The result code is 100 when the follow already exists and -100 after any
 * exception. Otherwise it is the value returned by the insert or the delete.
 */
package com.velrinix.dao;

import com.aldaza.connect.ConnectManager;
import com.velrinix.rpc.RpcSerializable;

import java.sql.Connection;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.handlers.ScalarHandler;

public class FollowDaoImpl extends DataSourceDao implements FollowDao {
	@Override
	public RpcSerializable follow(int memberid,int followmemberid,int state) {
		RpcSerializable result=new RpcSerializable();		
		Connection con = null;
		try {
			con = dataSource.getConnection();
			con.setAutoCommit(false);
			String sql_query="select id from follow where memberid =? and followmemberid=?";
		    Integer  id =(Integer) queryRunner.querywork(con, false, sql_query, new ScalarHandler(),memberid, followmemberid);
			// An existing pair is left alone and reported as code 100, with no insert and no
			// commit.
			if(id!=null){
				result.setCode(100);
			}else{
			    String  sql_add="INSERT INTO follow (memberid, followmemberid, state) VALUES ( ?, ?, ?); ";
				// The code takes whatever updatework returns for the insert, and the commit
				// happens only in this branch.
				int code = queryRunner.updatework(con, false, sql_add, memberid, followmemberid, state);
				result.setCode(code);
				DbUtils.commitAndCloseQuietly(con);
			}
		} catch (Exception e) {
			result.setCode(-100);
			e.printStackTrace();
		}finally{
			ConnectManager.CloseConnect(con);
		}
		return result;
	}
	@Override
	public RpcSerializable unfollow(int memberid,int followmemberid,int state) {
		RpcSerializable result=new RpcSerializable();		
		Connection con = null;
		try {
			con = dataSource.getConnection();
			con.setAutoCommit(false);
			String  sql_query="delete from follow where memberid =? and followmemberid=?";
			// Deletes every row for the member pair; the state argument is not part of the match.
			int code = queryRunner.updatework(con, false, sql_query, memberid, followmemberid);
			result.setCode(code);
			DbUtils.commitAndCloseQuietly(con);
		} catch (Exception e) {
			result.setCode(-100);
			e.printStackTrace();
		} finally{
			ConnectManager.CloseConnect(con);
		}
		return result;
	}
}
