/*
 * Reads special rows by category and runs a per-user statement, with SQL text loaded by key from a
 * properties resource in the constructor and a connection that is closed in finally after each
 * call.
 */
package com.velrinix.dao;

import com.velrinix.entity.Special;
import com.velrinix.handler.SpecialListHandler;
import com.velrinix.rpc.SpecialRpc;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryLoader;

public class SpecialDaoImpl extends DataSourceDao implements SpecialDao{
	
	
	private Map<String,String> sqls;
	
	public SpecialDaoImpl(){
		try {
			sqls = QueryLoader.instance().load("/com/velrinix/dao/SpecialDaoImpl.properties");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the matching rows in a SpecialRpc; on SQLException the rpc comes back without data
	 * set.
	 */
	@Override
	public SpecialRpc findByCategory(int id) {
		SpecialRpc rpc = new SpecialRpc();
		Connection conn = null;
		try {
			conn = getDataSource().getConnection();
			List<Special> datas = 
			queryRunner.querywork(conn, true, sqls.get("findByCategory"), new SpecialListHandler(),id);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	
	/**
	 * Runs the findByQuery statement with userid and name and discards its result. Returns false
	 * only when a SQLException is thrown.
	 */
	@Override
	public boolean createByUser(int userid, String name) {
		Connection conn = null;
		try {
			conn = getDataSource().getConnection();
			queryRunner.querywork(conn, true, sqls.get("findByQuery"), new SpecialListHandler(),userid,name);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}finally{
			DbUtils.closeQuietly(conn);
		}
		return true;
	}
	
	
	
}
