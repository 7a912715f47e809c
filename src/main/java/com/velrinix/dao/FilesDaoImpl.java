/*
 * Pages uploaded files, deletes them and counts hits, with named SQL loaded from a properties
 * resource in the constructor. pageByAllNew fills in each file's comment count with one extra
 * query per file on a second connection. deleteByid runs the owner lookup, the member counter
 * decrement and the delete in one transaction. SQL errors are printed, and only deleteByid reports
 * them, through code -1.
 */
package com.velrinix.dao;

import com.velrinix.entity.Files;
import com.velrinix.handler.FilesListHandler;
import com.velrinix.rpc.FilesRpc;
import com.velrinix.rpc.RpcSerializable;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryLoader;
import org.apache.commons.dbutils.handlers.ScalarHandler;

public class FilesDaoImpl extends DataSourceDao implements FilesDao {

	private Map<String, String> sqls;

	public FilesDaoImpl() {
		try {
			sqls = QueryLoader.instance().load(
					"/com/velrinix/dao/FilesDaoImpl.properties");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 查询所有最新的文件
	@Override
	public FilesRpc pageByAllNew(int catalog,int size, int curpage) {
		FilesRpc rpc = new FilesRpc();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			// Binds catalog, offset and size, with the offset equal to size times curpage, so size
			// 20 and curpage 1 return rows 21 to 40.
			List<Files> datas = queryRunner.querywork(conn, true,
					sqls.get("pageByAllNew"), new FilesListHandler(), catalog,
					size * curpage, size);
			// The first connection is closed after the page query and a new one is borrowed for
			// the per-file counts; an empty page runs no count queries.
			DbUtils.closeQuietly(conn);
			conn = this.getDataSource().getConnection();
			for (Files files : datas) {
				ResultSet rs = conn.prepareStatement(
						"select count(*) from filesconversation where filesid="
								+ files.getId()).executeQuery();
				if (rs.next()) {
					files.setCommentnum(rs.getInt(1));
				}
			}
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	/**
	 * 查询某一用户上传的东西
	 * 
	 * @param catalog
	 * @param userid
	 * @param size
	 * @param curpage
	 */
	@Override
	public FilesRpc pageByUser(int catalog, int userid, int size, int curpage) {
		FilesRpc rpc = new FilesRpc();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			List<Files> datas = queryRunner.querywork(conn, true,
					sqls.get("pageByUser"), new FilesListHandler(), catalog,
					userid, size * curpage, size);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	/**
	 * 删除上传的东西
	 * 
	 * @param id
	 */
	@Override
	public RpcSerializable deleteByid(int id) {
		RpcSerializable rpcSerializable = new RpcSerializable();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			conn.setAutoCommit(false);
			// The owner's member id is read before the row is deleted, because the row is gone
			// afterwards.
			Integer mid = (Integer) queryRunner.querywork(
					conn,
					false,
					"select memberid from files where id = ? ",
					new ScalarHandler(), id);
			// The member's files counter is lowered only when the file has an owner id above zero;
			// a missing row yields null and skips this step.
			if (mid != null && mid.intValue() > 0) {
				queryRunner.updatework(conn, false,
						"UPDATE member SET files = files-1 where id=? ", mid);
			}
			queryRunner.updatework(conn, false,
					"DELETE FROM files WHERE  id=?", id);
			rpcSerializable.setCode(1);
			// Commits all three statements together; an SQLException before this point skips the
			// commit, and the connection is closed in finally.
			DbUtils.commitAndClose(conn);
		} catch (SQLException e) {
			rpcSerializable.setCode(-1);
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpcSerializable;
	}

	@Override
	public Integer add(int id) {
		int num = 0;
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			// Raises the hit counter, then reads it back, so a file at 5 hits returns 6; on
			// SQLException 0 is returned.
			conn.prepareStatement("update files set hit=hit+1 where id=" + id)
					.execute();
			ResultSet rs = conn.prepareStatement(
					"SELECT hit FROM files WHERE id=" + id).executeQuery();
			rs.next();
			num = rs.getInt(1);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return num;
	}

}
