/*
 * Stores and pages ring recommendation rows with SQL text that the constructor loads by key from a
 * properties resource. Each query method borrows a connection, runs one statement through
 * queryRunner.querywork with size*curpage and then size as its last parameters, wraps the rows in
 * a RingRecommendRpc and closes the connection in finally. A SQLException is printed, and the rpc
 * comes back without data set. The pageFromCache methods put ringRecommendEhCache in front of
 * pageOld, pageNew and pageTop, keyed by method name and arguments, so that cache must be injected
 * through its setter before they are called.
 */
package com.velrinix.dao;

import com.velrinix.ehcache.RingRecommendEhCache;
import com.velrinix.entity.RingRecommend;
import com.velrinix.handler.RingRecommendListHandler;
import com.velrinix.rpc.RingRecommendRpc;
import com.velrinix.rpc.RpcSerializable;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryLoader;

public class RingRecommendDaoImpl extends DataSourceDao implements
		RingRecommendDao {
	/**
	 * Inserts one row in an explicit transaction: autocommit is off, the commit runs only after
	 * executeUpdate returns, and a SQLException rolls back before being printed. The code is set
	 * to the affected row count only when it is above zero; otherwise it keeps RpcSerializable's
	 * default.
	 */
	@Override
	public RpcSerializable addRingRecommend(RingRecommend rr) {
		RpcSerializable rpc = new RpcSerializable();
		Connection conn = null;
		try {
			conn = getDataSource().getConnection();
			conn.setAutoCommit(false);
			String sql = sqls.get("insertRingRecommend");
			PreparedStatement ps = conn.prepareStatement(sql);
			// The ten parameters must follow the placeholder order of the insertRingRecommend
			// statement.
			ps.setInt(1, rr.getMusicid());
			ps.setString(2, rr.getMusicname());
			ps.setString(3, rr.getMusicpath());
			ps.setString(4, rr.getMemberpicture());
			ps.setInt(5, rr.getMemberid());
			ps.setString(6, rr.getMembername());
			ps.setString(7, rr.getCatalogname());
			ps.setInt(8, rr.getCatalog());
			ps.setLong(9, rr.getAddtime());
			ps.setString(10, rr.getComments());
			int count = ps.executeUpdate();
			if (count > 0) {
				rpc.setCode(count);
			}
			conn.commit();
		} catch (SQLException e) {
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	/**
	 * Pages one member's recommendations, with memberid ahead of the offset and size. With size 20
	 * and curpage 2 the statement receives 40 and 20, so curpage 0 is the first page.
	 */
	@Override
	public RingRecommendRpc findUserRingRecommend(int memberid, int size,
			int curpage) {
		RingRecommendRpc rpc = new RingRecommendRpc();
		Connection conn = null;
		try {
			conn = getDataSource().getConnection();
			String sql = sqls.get("getUserRingRecommend");
			List<RingRecommend> datas = queryRunner
					.querywork(conn, true, sql, new RingRecommendListHandler(),
							memberid, size * curpage, size);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	/**
	 * Statement text by key, loaded once in the constructor. If loading fails it stays null, and
	 * each method that reads it then throws NullPointerException, which the SQLException handlers
	 * do not catch.
	 */
	private Map<String, String> sqls;

	public RingRecommendDaoImpl() {
		try {
			sqls = QueryLoader.instance().load(
					"/com/velrinix/dao/RingCommendDaoImpl.properties");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public RingRecommendRpc findAllRingRecommend(int size, int curpage) {
		RingRecommendRpc rpc = new RingRecommendRpc();
		Connection conn = null;
		try {
			conn = getDataSource().getConnection();
			String sql = sqls.get("getAllRingRecommend");
			List<RingRecommend> datas = queryRunner
					.querywork(conn, true, sql, new RingRecommendListHandler(),
							size * curpage, size);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}
	
	
	/**
	 * Cache shared by the three pageFromCache methods; it is null until setRingRecommendEhCache is
	 * called.
	 */
	private RingRecommendEhCache ringRecommendEhCache;
	public RingRecommendEhCache getRingRecommendEhCache() {
		return ringRecommendEhCache;
	}

	public void setRingRecommendEhCache(RingRecommendEhCache ringRecommendEhCache) {
		this.ringRecommendEhCache = ringRecommendEhCache;
	}
	
	/**
	 * Passes type and id ahead of the offset and size; pageNew differs only in running the pageNew
	 * statement.
	 */
	@Override
	public RingRecommendRpc pageOld(int type, int id, int size, int curpage) {
		RingRecommendRpc rpc = new RingRecommendRpc();
		Connection conn = null;
		try {
			conn = getDataSource().getConnection();
			String sql = sqls.get("pageOld");
			List<RingRecommend> datas = queryRunner
					.querywork(conn, true, sql, new RingRecommendListHandler(),
							type, id, size * curpage, size);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	@Override
	public RingRecommendRpc pageNew(int type, int id, int size, int curpage) {
		RingRecommendRpc rpc = new RingRecommendRpc();
		Connection conn = null;
		try {
			conn = getDataSource().getConnection();
			String sql = sqls.get("pageNew");
			List<RingRecommend> datas = queryRunner
					.querywork(conn, true, sql, new RingRecommendListHandler(),
							type, id, size * curpage, size);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	/**
	 * Key example: type 3, id 7, size 10, curpage 0 gives pageFromCacheOldsize10id7type3curpage0.
	 * pageOld never returns null, so a miss always stores its result, even one whose query failed.
	 * A hit sets code 1 on the object the cache returned.
	 */
	@Override
	public RingRecommendRpc pageFromCacheOld(int type, int id, int size,
			int curpage) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("pageFromCacheOld");
		buffer.append("size"+size);
		buffer.append("id"+id);
		buffer.append("type"+type);
		buffer.append("curpage"+curpage);
		String key = buffer.toString();
		RingRecommendRpc rpc = (RingRecommendRpc) ringRecommendEhCache.get(key);
		if(rpc==null){
			rpc = pageOld(type, id, size, curpage);
			ringRecommendEhCache.put(key, rpc);
		}else{
			rpc.setCode(1);
		}
		return rpc;
	}

	/**
	 * Same flow as pageFromCacheOld, but its own key prefix keeps old and new pages with equal
	 * arguments apart.
	 */
	@Override
	public RingRecommendRpc pageFromCacheNew(int type, int id, int size,
			int curpage) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("pageFromCacheNew");
		buffer.append("size"+size);
		buffer.append("id"+id);
		buffer.append("type"+type);
		buffer.append("curpage"+curpage);
		String key = buffer.toString();
		RingRecommendRpc rpc = (RingRecommendRpc) ringRecommendEhCache.get(key);
		if(rpc==null){
			rpc = pageNew(type, id, size, curpage);
			ringRecommendEhCache.put(key, rpc);
		}else{
			rpc.setCode(1);
		}
		return rpc;
	}

	@Override
	public RingRecommendRpc pageTop(int type, int size, int curpage) {
		RingRecommendRpc rpc = new RingRecommendRpc();
		Connection conn = null;
		try {
			conn = getDataSource().getConnection();
			String sql = sqls.get("pageTop");
			List<RingRecommend> datas = queryRunner
					.querywork(conn, true, sql, new RingRecommendListHandler(),
							type, size * curpage, size);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	/**
	 * The key has no id part: size 10, type 2, curpage 1 gives
	 * pageFromCacheTopsize10type2curpage1.
	 */
	@Override
	public RingRecommendRpc pageFromCacheTop(int type, int size, int curpage) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("pageFromCacheTop");
		buffer.append("size"+size);
		buffer.append("type"+type);
		buffer.append("curpage"+curpage);
		String key = buffer.toString();
		RingRecommendRpc rpc = (RingRecommendRpc) ringRecommendEhCache.get(key);
		if(rpc==null){
			rpc = pageTop(type, size, curpage);
			ringRecommendEhCache.put(key, rpc);
		}else{
			rpc.setCode(1);
		}
		return rpc;
	}

}
