/*
 * Serves paged app listings through a cache and raises download and view counters. The constructor
 * loads named SQL from a properties resource, and pageBy takes its query from that map. pageBy
 * stores results in the ApkInfoCache, which must be set through setApkInfoCache before pageBy
 * runs. The counter methods return a fresh result whatever happens, and their SQL errors are only
 * printed.
 */
package com.velrinix.dao;

import com.velrinix.ehcache.ApkInfoCache;
import com.velrinix.entity.ApkInfo;
import com.velrinix.handler.ApkInfoListHandler;
import com.velrinix.rpc.ApkInfoRpc;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryLoader;

public class ApkInfoDaoImpl extends DataSourceDao implements ApkInfoDao {
	private Map<String, String> sqls;
	public ApkInfoDaoImpl() {
		try {
			sqls = QueryLoader.instance().load("/com/velrinix/dao/ApkInfoDaoImpl.properties");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	private ApkInfoCache apkInfoCache;
	
	public ApkInfoCache getApkInfoCache() {
		return apkInfoCache;
	}
	public void setApkInfoCache(ApkInfoCache apkInfoCache) {
		this.apkInfoCache = apkInfoCache;
	}

	@Override
	public ApkInfoRpc pageBy(int category, int size, int curpage) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("ApkInfoDaoImplpageBy");
		buffer.append("type" + category);
		buffer.append("size" + size);
		buffer.append("curpage" + curpage);
		// The key joins all three arguments: category 3, size 10 and curpage 0 give
		// "ApkInfoDaoImplpageBytype3size10curpage0", so each page of each category is cached on
		// its own.
		String key = buffer.toString();
		ApkInfoRpc rpc = (ApkInfoRpc) apkInfoCache.get(key);
		if(rpc==null){
			rpc = new ApkInfoRpc();
			Connection conn = null;
			try {
				conn = this.getDataSource().getConnection();
				String sql = sqls.get("pageBy");
				
				// Parameters bind in the order category, offset, size, where the offset is size
				// times curpage.
				List<ApkInfo> datas = queryRunner.querywork(conn, true, sql, new ApkInfoListHandler(), category,size*curpage,size);
				rpc.setDatas(datas);
				// Only a successful query is cached; after an SQLException the result is returned
				// without data and is not stored.
				apkInfoCache.put(key, rpc);
			} catch (SQLException e) {
				e.printStackTrace();
			}finally {
				DbUtils.closeQuietly(conn);
			}
			return rpc;
		}else{
			// Code 1 marks a result served from the cache, and it is set on the cached object
			// itself.
			rpc.setCode(1);
			return rpc;
		}
	}

	@Override
	public ApkInfoRpc down(int id) {
		ApkInfoRpc rpc = new ApkInfoRpc();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			queryRunner.update(conn, "UPDATE apkinfo SET downsize=downsize+1 WHERE  id=?;", id);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	@Override
	public ApkInfoRpc view(int id) {
		ApkInfoRpc rpc = new ApkInfoRpc();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			queryRunner.update(conn, "UPDATE apkinfo SET viewsize=viewsize+1 WHERE  id=?;", id);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}
	
	

}
