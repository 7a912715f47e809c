/*
 * Serves paged music listings, keyword search, upload, download counting and lookup by id over
 * pooled connections. Most listing methods build a cache key from the method name and arguments
 * and check the injected MusicEhCache. On a miss they run page or pageall with a named statement
 * from the properties file and store the result; on a hit they set its code to 1. search and
 * pageBySpecialTop skip the cache, and search records keyword statistics in the same transaction
 * as the lookup.
 */
package com.velrinix.dao;

import com.velrinix.ehcache.MusicEhCache;
import com.velrinix.entity.Music;
import com.velrinix.handler.MusicHandler;
import com.velrinix.handler.MusicListHandler;
import com.velrinix.rpc.MusicRpc;
import com.velrinix.rpc.RpcSerializable;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryLoader;
import org.apache.commons.dbutils.handlers.ScalarHandler;
import org.expressme.simplejdbc.EntityOperation;
import org.expressme.simplejdbc.SQLOperation;

public class MusicDaoImpl extends DataSourceDao implements MusicDao {
	/**
	 * Must be injected through setMusicEhCache before any cached listing runs, since those methods
	 * call get on it directly.
	 */
	private MusicEhCache musicEhCache;
	/**
	 * Named statements from MusicDao.properties, looked up by the method name each listing passes
	 * in.
	 */
	private Map<String, String> sqls;

	public MusicEhCache getMusicEhCache() {
		return musicEhCache;
	}

	public void setMusicEhCache(MusicEhCache musicEhCache) {
		this.musicEhCache = musicEhCache;
	}

	public MusicDaoImpl() {
		try {
			sqls = QueryLoader.instance().load(
					"/com/velrinix/dao/MusicDao.properties");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public MusicRpc pageByType(int type, int size, int curpage) {
		StringBuffer buffer = new StringBuffer();
		// The key joins the method name with labelled arguments: type 5, size 10, curpage 0 gives
		// pageByTypetype5size10curpage0. The labels keep different argument sets from producing
		// the same string.
		buffer.append("pageByType");
		buffer.append("type"+type);
		buffer.append("size"+size);
		buffer.append("curpage"+curpage);
		String key = buffer.toString();
		MusicRpc rpc = (MusicRpc) musicEhCache.get(key);
		if (rpc == null) {
			// The wrapper is cached whether or not the query succeeded, because page returns it in
			// both cases.
			rpc = page(type, size, curpage, sqls.get("pageByType"));
			musicEhCache.put(key, rpc);
		} else {
			// Only cache hits are given code 1 here; a freshly queried result keeps whatever code
			// page left on it.
			rpc.setCode(1);
		}
		return rpc;
	}

	/**
	 * Shared by the type-filtered listings. It binds type, then offset size * curpage, then size,
	 * so size 10 with curpage 3 starts at row 30. A SQLException is only printed, and the wrapper
	 * is returned without data.
	 */
	private MusicRpc page(int type, int size, int curpage, String sql) {
		MusicRpc rpc = new MusicRpc();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			List<Music> datas = queryRunner.querywork(conn, true, sql,
					new MusicListHandler(), type, size * curpage, size);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
			return rpc;
		} finally {
			DbUtils.closeQuietly(conn);
		}

		return rpc;
	}

	/**
	 * Same as page but with no filter value; only offset size * curpage and size are bound.
	 */
	private MusicRpc pageall(int size, int curpage, String sql) {
		MusicRpc rpc = new MusicRpc();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			List<Music> datas = queryRunner.querywork(conn, true, sql,
					new MusicListHandler(), size * curpage, size);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
			return rpc;
		} finally {
			DbUtils.closeQuietly(conn);
		}

		return rpc;
	}

	@Override
	public MusicRpc pageBySpecial(int type, int size, int curpage) {
		StringBuffer buffer = new StringBuffer();
		// The pageBySpecial prefix keeps these keys apart from pageByType keys built from the same
		// numbers.
		buffer.append("pageBySpecial");
		buffer.append("type"+type);
		buffer.append("size"+size);
		buffer.append("curpage"+curpage);
		
		String  key = buffer.toString();
		MusicRpc rpc = (MusicRpc) musicEhCache.get(key);
		if (rpc == null) {
			rpc = page(type, size, curpage, sqls.get("pageBySpecial"));
			musicEhCache.put(key, rpc);
		} else {
			rpc.setCode(1);
		}
		return rpc;
	}

	@Override
	public MusicRpc pageByArtist(int type, int size, int curpage) {
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("pageByArtist");
		buffer.append("type"+type);
		buffer.append("size"+size);
		buffer.append("curpage"+curpage);
		
		String  key = buffer.toString();
		// Cached under its own prefix and queried through the shared page helper with the
		// pageByArtist statement.
		MusicRpc rpc = (MusicRpc) musicEhCache.get(key);
		if (rpc == null) {
			rpc = page(type, size, curpage, sqls.get("pageByArtist"));
			musicEhCache.put(key, rpc);
		} else {
			rpc.setCode(1);
		}
		return rpc;
	}

	@Override
	public MusicRpc search(String key, int size, int curpage) {
		MusicRpc rpc = new MusicRpc();
		Connection conn = null;

		try {
			conn = this.getDataSource().getConnection();
			// The lookup and the keyword bookkeeping share one connection with autocommit off, so
			// both are committed together at the end.
			conn.setAutoCommit(false);
			List<Music> datas = queryRunner.querywork(conn, false,
					sqls.get("search"), new MusicListHandler(), getkey(key),
					size * curpage, size);
			 
			rpc.setDatas(datas);
			Integer i = (Integer) queryRunner.querywork(conn, false,
					sqls.get("havekey"), new ScalarHandler(), key);
			// A null list counts as zero results for the statistics.
			int datasize = 0;
			if (datas != null)
				datasize = datas.size();
			// Statistics are recorded only for page 0, so paging through results counts as one
			// search. A known keyword row is updated with the result count; a new one is inserted
			// with the key, 1 and the count.
			if (curpage == 0) {
				if (i != null) {
					queryRunner.updatework(conn, false, sqls.get("updatekey"), datasize, key);
				} else {
					queryRunner.updatework(conn, false, sqls.get("insertkey"), key, 1,datasize);
				}
			}
			// Commits and closes quietly, so a commit failure is not reported to the caller.
			DbUtils.commitAndCloseQuietly(conn);
		} catch (SQLException e) {
			e.printStackTrace();
			return rpc;
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	private String getkey(String key) {
		// Removes % and # and then wraps the text in %, so "a%b#" becomes "%ab%" and user text
		// cannot add its own % wildcards.
		String result = key.replace("%", "");
		result = result.replace("#", "");
		return "%" + result + "%";
	}

	@Override
	public MusicRpc pageByNew(int size, int curpage) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("pageByNew");
		// No type argument, so the key only carries size and curpage, for example
		// pageByNewsize10curpage0.
		buffer.append("size"+size);
		buffer.append("curpage"+curpage);
		
		String  key = buffer.toString();
		MusicRpc rpc = (MusicRpc) musicEhCache.get(key);
		if (rpc == null) {
			rpc = pageall(size, curpage, sqls.get("pageByNew"));
			musicEhCache.put(key, rpc);
		} else {
			rpc.setCode(1);
		}
		return rpc;
	}

	@Override
	public MusicRpc pageByHot(int size, int curpage) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("pageByHot");
		buffer.append("size"+size);
		buffer.append("curpage"+curpage);
		
		String  key = buffer.toString();
		MusicRpc rpc = (MusicRpc) musicEhCache.get(key);
		if (rpc == null) {
			rpc = pageall(size, curpage, sqls.get("pageByHot"));
			musicEhCache.put(key, rpc);
		} else {
			rpc.setCode(1);
		}
		return rpc;
	}

	@Override
	public MusicRpc pageByUserId(int type, int size, int curpage) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("pageByUserId");
		buffer.append("type"+type);
		buffer.append("size"+size);
		buffer.append("curpage"+curpage);
		
		
		String  key = buffer.toString();
		
		MusicRpc rpc = (MusicRpc) musicEhCache.get(key);
		if (rpc == null) {
			// The type argument is passed as page's single filter value, so it fills the first
			// placeholder of the pageByUserId statement.
			rpc = page(type, size, curpage, sqls.get("pageByUserId"));
			musicEhCache.put(key, rpc);
		} else {
			rpc.setCode(1);
		}
		return rpc;
	}

	@Override
	public MusicRpc pageByTop(int size, int curpage) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("pageByTop");
		buffer.append("size"+size);
		buffer.append("curpage"+curpage);
		
		String  key = buffer.toString();
		MusicRpc rpc = (MusicRpc) musicEhCache.get(key);
		if (rpc == null) {
			rpc = pageall(size, curpage, sqls.get("pageByTop"));
			musicEhCache.put(key, rpc);
		} else {
			rpc.setCode(1);
		}
		return rpc;
	}

	@Override
	public MusicRpc pageByRecommend(int size, int curpage) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("pageByRecommend");
		buffer.append("size"+size);
		buffer.append("curpage"+curpage);
		
		String  key = buffer.toString();
		MusicRpc rpc = (MusicRpc) musicEhCache.get(key);
		if (rpc == null) {
			rpc = pageall(size, curpage, sqls.get("pageByRecommend"));
			musicEhCache.put(key, rpc);
		} else {
			rpc.setCode(1);
		}
		return rpc;
	}

	@Override
	public RpcSerializable upload(Music music,int userid) {
		RpcSerializable rpc = new RpcSerializable();
		Connection conn  =null;
		try {
			 conn = this.getDataSource().getConnection();
			// EntityOperation derives the INSERT statement and its parameters from the Music
			// object's class and field values.
			SQLOperation sqlo =  new EntityOperation(music.getClass()).insertEntity(music);
			 
			queryRunner.updatework(conn, true, sqlo.sql, sqlo.params);
		} catch (SQLException e) {
			e.printStackTrace();
			// Any failure, including while building the statement, gives code -1.
			rpc.setCode(-1);
			return rpc;
		} catch (Exception e) {
			e.printStackTrace();
			rpc.setCode(-1);
			return rpc;
		}finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	public String buildsql(Music music)
	{
		 
		return "";
	}
	@Override
	public RpcSerializable downMusic(int id) {
		RpcSerializable rpc = new RpcSerializable();
		Connection conn  =null;
		try {
			 conn = this.getDataSource().getConnection();
			// Adds one to the download counter; a failure is only printed and the code is left
			// unchanged.
			queryRunner.updatework(conn, true, "UPDATE music SET download=download+1 WHERE  id=?;", id);
			
		} catch (SQLException e) {
			e.printStackTrace();
			return rpc;
		} catch (Exception e) {
			e.printStackTrace();
			return rpc;
		}finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	@Override
	public MusicRpc pageByHotDay(int size, int curpage) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("pageByHotDay");
		buffer.append("size"+size);
		buffer.append("curpage"+curpage);
		String  key = buffer.toString();
		MusicRpc rpc = (MusicRpc) musicEhCache.get(key);
		if (rpc == null) {
			rpc = pageall(size, curpage, sqls.get("pageByHotDay"));
			musicEhCache.put(key, rpc);
		} else {
			rpc.setCode(1);
		}
		return rpc;
	}

	@Override
	public MusicRpc pageByHotWeek(int size, int curpage) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("pageByHotWeek");
		// Uses the labels s and p rather than size and curpage; the pageByHotWeek prefix still
		// keeps these keys apart from the other methods' keys.
		buffer.append("s"+size);
		buffer.append("p"+curpage);
		
		String  key = buffer.toString();
		MusicRpc rpc = (MusicRpc) musicEhCache.get(key);
		if (rpc == null) {
			rpc = pageall(size, curpage, sqls.get("pageByHotWeek"));
			musicEhCache.put(key, rpc);
		} else {
			rpc.setCode(1);
		}
		return rpc;
	}

	@Override
	public MusicRpc pageByHotMonth(int size, int curpage) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("pageByHotMonth");
		buffer.append("size"+size);
		buffer.append("curpage"+curpage);
		
		String  key = buffer.toString();
		MusicRpc rpc = (MusicRpc) musicEhCache.get(key);
		if (rpc == null) {
			rpc = pageall(size, curpage, sqls.get("pageByHotMonth"));
			musicEhCache.put(key, rpc);
		} else {
			rpc.setCode(1);
		}
		return rpc;
	}

	@Override
	public Music findById(int id) {
		// Stays null when the query throws, so callers must expect null on failure.
		Music result =null; 
		Connection conn  =null;
		try {
			conn = this.getDataSource().getConnection();
			result =queryRunner.querywork(conn, true, "select * from music where id =?", new MusicHandler(),id);
		} catch (SQLException e) {
			e.printStackTrace();
			return result;
		} finally {
			DbUtils.closeQuietly(conn);
		}
		
		return result;
	}

	@Override
	public MusicRpc pageBySpecialTop(int type,int id, int size, int curpage) {
		MusicRpc rpc = new MusicRpc();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			// Not cached. Binds type, id, offset size * curpage and size, in that order.
			List<Music> datas = queryRunner.querywork(conn, true, sqls.get("pageBySpecialTop"),
					new MusicListHandler(), type,id,size * curpage, size);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
			return rpc;
		} finally {
			DbUtils.closeQuietly(conn);
		}

		return rpc;
	}

}
