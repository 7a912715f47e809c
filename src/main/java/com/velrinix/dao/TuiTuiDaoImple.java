/*
 * Pages and adds rows using two SQL strings, newsql and addsql, and a cache, tuiTuiCache, all
 * injected through setters, so all three must be set before use. pageByNew looks a page up in the
 * cache under a key built from size and curpage. On a miss it falls back to pageall and stores the
 * result. add inserts one row stamped with the current time.
 */
package com.velrinix.dao;

import com.velrinix.ehcache.TuiTuiCache;
import com.velrinix.entity.TuiTui;
import com.velrinix.handler.TuiTuiListHandler;
import com.velrinix.rpc.RpcSerializable;
import com.velrinix.rpc.TuiTuiRpc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.dbutils.DbUtils;

public class TuiTuiDaoImple extends DataSourceDao implements TuiTuiDao {
	private String newsql;
	private String addsql;
	private TuiTuiCache tuiTuiCache;
	
	/**
	 * Example key: size 10, curpage 2 gives TuiTuiDaoImple.pageByNewsize10curpage2. A miss always
	 * caches pageall's result, even when its query failed; a hit sets code 1 on the returned
	 * object.
	 */
	@Override
	public TuiTuiRpc pageByNew(int size, int curpage) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("TuiTuiDaoImple.pageByNew");
		buffer.append("size"+size);
		buffer.append("curpage"+curpage);
		String key = buffer.toString();
		TuiTuiRpc rpc = (TuiTuiRpc) tuiTuiCache.get(key);
		if(rpc==null){
			rpc = pageall(size, curpage, newsql);
			tuiTuiCache.put(key, rpc);
		}else{
			rpc.setCode(1);
		}
		return rpc;
	}

	/**
	 * Runs querySql with offset size*curpage and then size, such as 40 and 20 for size 20 and
	 * curpage 2. Rows come back in a TuiTuiRpc, which has no data set on SQLException.
	 */
	private TuiTuiRpc pageall(int size, int curpage, String querySql) {
		TuiTuiRpc rpc = new TuiTuiRpc();
		Connection conn = null;
		try {
			conn = getDataSource().getConnection();
			List<TuiTui> datas = 
			queryRunner.querywork(conn, true, querySql, new TuiTuiListHandler(),size*curpage,size);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	public TuiTuiCache getTuiTuiCache() {
		return tuiTuiCache;
	}

	public void setTuiTuiCache(TuiTuiCache tuiTuiCache) {
		this.tuiTuiCache = tuiTuiCache;
	}
	
	/**
	 * Parameter order is musicid, musicname, fromname, messages, fromid, then
	 * System.currentTimeMillis(), to match addsql's placeholders. Any exception sets code -1;
	 * success leaves the default code.
	 */
	@Override
	public RpcSerializable add(TuiTui tuiTui) {
		RpcSerializable rpc = new RpcSerializable();
		Connection conn = null;
		try {
			conn = getDataSource().getConnection();
			queryRunner.updatework(conn, true, addsql, new Object[]{
				tuiTui.getMusicid(),tuiTui.getMusicname(),
				tuiTui.getFromname(), tuiTui.getMessages(),
				tuiTui.getFromid(),System.currentTimeMillis()
			});
		} catch (SQLException e) {
			e.printStackTrace();
			rpc.setCode(-1);
		}catch(Exception e){
			e.printStackTrace();
			rpc.setCode(-1);
		}finally{
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}
	
	public String getNewsql() {
		return newsql;
	}

	public void setNewsql(String newsql) {
		this.newsql = newsql;
	}

	public String getAddsql() {
		return addsql;
	}

	public void setAddsql(String addsql) {
		this.addsql = addsql;
	}

}
