/*
 * Adds music comments and pages them by music id. comment runs the insert held in sql_add, which
 * must be set through its setter first. It turns autocommit off and commits explicitly. Paging
 * takes its query from a properties resource loaded by the constructor. Inserts release their
 * connection through ConnectManager, and queries close theirs quietly.
 */
package com.velrinix.dao;

import com.aldaza.connect.ConnectManager;
import com.velrinix.ehcache.CommentEhCache;
import com.velrinix.entity.Comment;
import com.velrinix.handler.CommentListHandler;
import com.velrinix.rpc.CommentRpc;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryLoader;

public class CommentDaoImpl extends DataSourceDao implements CommentDao {
	private String page_sql;
	private int pagesize;
	private String indexpage_sql;
	private String sql_add;
	private Map<String ,String> sqls;
	public CommentDaoImpl(){
		try {
			sqls = QueryLoader.instance().load("/com/velrinix/dao/CommentDaoImpl.properties");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public String getPage_sql() {
		return page_sql;
	}

	public void setPage_sql(String page_sql) {
		this.page_sql = page_sql;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public String getIndexpage_sql() {
		return indexpage_sql;
	}

	public void setIndexpage_sql(String indexpage_sql) {
		this.indexpage_sql = indexpage_sql;
	}

	public String getSql_add() {
		return sql_add;
	}

	public void setSql_add(String sql_add) {
		this.sql_add = sql_add;
	}

	@Override
	public int comment(String username, int musicid, String content){
		 Connection con=null;
		try {
			con=dataSource.getConnection();
			con.setAutoCommit(false);
			PreparedStatement pre1=con.prepareStatement(sql_add);
			pre1.setString(1, username);
			pre1.setInt(2, musicid);
			pre1.setString(3, content);
			pre1.executeUpdate();
			con.commit();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}finally{
			ConnectManager.CloseConnect(con);
		}
		return 0;
	}
	CommentEhCache commentEhCache;
	
	public CommentEhCache getCommentEhCache() {
		return commentEhCache;
	}

	public void setCommentEhCache(CommentEhCache commentEhCache) {
		this.commentEhCache = commentEhCache;
	}

	@Override
	public CommentRpc pageByMusicId(int musicid,int size,int curpage) {
		// Looks up the query under the key "pageByMusicId" and lets page bind the music id as the
		// first parameter.
		return page(musicid,size,curpage,sqls.get("pageByMusicId"));
	}
	private CommentRpc page(int type, int size, int curpage,String sql) {
		CommentRpc rpc = new CommentRpc();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			// Binds type, offset and size in that order, with the offset equal to size times
			// curpage. On SQLException the result comes back without data.
			List<Comment> datas = queryRunner.querywork(conn, true, sql, new CommentListHandler(), type,size*curpage,size);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

}
