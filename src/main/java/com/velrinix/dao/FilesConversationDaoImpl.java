/*
 * Reads and writes conversation entries attached to files, using named SQL from a properties
 * resource. Each method reloads that resource on every call, under the keys "pageByid" and "add".
 * Results come back in a FilesConversationRpc whose code is -1 after an SQLException.
 */
package com.velrinix.dao;

import com.velrinix.entity.FilesConversation;
import com.velrinix.rpc.FilesConversationRpc;
import com.velrinix.rpc.RpcSerializable;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryLoader;

public class FilesConversationDaoImpl extends DataSourceDao implements FilesConversationDao {

	private Map<String, String> sqls;
	public FilesConversationDaoImpl() {
		try {
			sqls = QueryLoader.instance().load("/com/velrinix/dao/FilesConversation.properties");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public FilesConversationRpc allConversation(int filesid) {
		FilesConversationRpc rpc = new FilesConversationRpc();
		List<FilesConversation> list = new ArrayList<FilesConversation>();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			PreparedStatement ps = null;
		
		     String sql;
			try {
				// The list query takes the file id as its only parameter.
				sql = QueryLoader.instance().load("/com/velrinix/dao/FilesConversation.properties").get("pageByid");
				ps = conn.prepareStatement(sql);
				ps.setInt(1,filesid);
			} catch (IOException e) {
				e.printStackTrace();
			}
			ResultSet rs=ps.executeQuery();
			while(rs.next()){
				FilesConversation conversation= new FilesConversation();
				// Columns are read by position 1 to 7: id, member id, member name, content,
				// timestamp, file id, member picture. The query must return them in that order.
				conversation.setId(rs.getInt(1));
				conversation.setMemberid(rs.getInt(2));
				conversation.setMembername(rs.getString(3));
				conversation.setContent(rs.getString(4));
				// elapsed milliseconds since the entry was posted
				conversation.setTime(System.currentTimeMillis()-rs.getTimestamp(5).getTime());
				conversation.setFilesid(rs.getInt(6));
				conversation.setMemberpic(rs.getString(7));
				list.add(conversation);
			}
			rpc.setDatas(list);
		} catch (SQLException e) {
			e.printStackTrace();
			rpc.setCode(-1);
		}finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}
	
	//发表评论
	@Override
	public RpcSerializable addFileConversation(FilesConversation fc) {
		FilesConversationRpc fcr = new FilesConversationRpc();
		Connection conn = null;
		try {
			String sql = null;
			conn = this.getDataSource().getConnection();
			try {
				sql = QueryLoader.instance().load("/com/velrinix/dao/FilesConversation.properties").get("add");
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Autocommit is off, so the insert takes effect only at the commit below.
			conn.setAutoCommit(false);
			PreparedStatement ps =conn.prepareStatement(sql);
			// Binds member id, member name, content and file id as parameters 1 to 4 in that
			// order.
			ps.setInt(1, fc.getMemberid());
			ps.setString(2, fc.getMembername());
			ps.setString(3, fc.getContent());
			ps.setInt(4, fc.getFilesid());
			int count = ps.executeUpdate();
		
	
			// A positive affected-row count becomes the code, so one inserted row gives code 1; a
			// count of zero leaves the code as it was.
			if(count>0)
				fcr.setCode(count);
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
			fcr.setCode(-1);
		}
		finally {
			DbUtils.closeQuietly(conn);
		}
		return fcr;
	}

	
	

}
