/*
 * Implements member access over the DataSource inherited from DataSourceDao. Each method takes its
 * own connection, runs statements through the shared queryRunner, and closes the connection in
 * finally. Outcomes are reported through the code field of the returned wrapper: -99 or -100 on
 * failure, -1 for no match, -2 for a taken name, or a member id on success. Paging statements are
 * read by name from sqls, which the constructor loads from a properties file.
 */
package com.velrinix.dao;

import com.velrinix.entity.Member;
import com.velrinix.handler.MemberHandler;
import com.velrinix.handler.MemberListHandler;
import com.velrinix.rpc.MemberRpc;
import com.velrinix.rpc.MemberRpcSerializable;
import com.velrinix.rpc.RpcSerializable;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryLoader;
import org.apache.commons.dbutils.handlers.ScalarHandler;

public class MemberDaoImpl  extends DataSourceDao implements MemberDao{

	/**
	 * Named SQL statements from MemberDaoImpl.properties; stays null if loading throws, since the
	 * constructor only prints the error.
	 */
	private Map<String, String> sqls;

	public MemberDaoImpl() {
		try {
			sqls = QueryLoader.instance().load(
					"/com/velrinix/dao/MemberDaoImpl.properties");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public RpcSerializable updateKey(int id, String key, String value) {
		RpcSerializable result = new RpcSerializable();
		Connection conn = null;

		// the column name is put into the SQL text, so only plain identifiers are allowed
		if (key == null || !key.matches("\\w+")) {
			result.setCode(-100);
			return result;
		}

		try {
			StringBuffer buffer = new StringBuffer();
			buffer.append("UPDATE member SET ");
			buffer.append(key);
			buffer.append(" =  ? ");
			buffer.append(" WHERE  id=  ? ");
			 
			conn = this.getDataSource().getConnection();
			// The value is bound as a parameter while the column name is concatenated, which is
			// why key is checked against \w+ above; the code returned is what updatework reports.
			int code = queryRunner.updatework(conn, true, buffer.toString(),
					value,id);
			result.setCode(code);
		} catch (Exception e) {
			// Any exception, not only SQLException, maps to -100, the same code used for a
			// rejected column name.
			result.setCode(-100);
			return result;
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return result;

	}
	
@Override
	public Member findById(int id) {
		// Starts as an empty Member, so a SQL failure returns a blank object; on success it is
		// replaced by whatever MemberHandler builds.
		Member result = new Member();
		Connection conn = null;		
		try {
			conn = this.getDataSource().getConnection();
			result= queryRunner.querywork(conn, true, "select * from member where id =? ", new MemberHandler(),id);			
		} catch (SQLException e) {
			e.printStackTrace();
			return result;
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return result;
	}
	@Override
	public MemberRpcSerializable login(String id, int type) {
		MemberRpcSerializable result = new MemberRpcSerializable();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			// Looks up an existing member by device id, so repeat logins from the same device
			// reuse that member's id instead of adding rows.
			Integer mid = (Integer) queryRunner.querywork(conn, false, "select id from member where deviceid =?",
					new ScalarHandler(),id);
			if (mid != null) {
				result.setMemberid(mid);
			} else {
				// No member for this device yet: a row is inserted with the current time and the
				// given type, then last_insert_id is read on the same connection, because MySQL
				// keeps that value per connection.
				String  sql ="INSERT INTO member (deviceid,time,typeid) VALUES (?,now(),?)";
				queryRunner.updatework(conn, false, sql, id,type);
				Number lastid = (Number) queryRunner.querywork(conn, false,
						"SELECT last_insert_id()", new ScalarHandler());
				// The scalar is a Number whose concrete type depends on the driver; going through
				// toString turns, for example, a Long 42 into Integer 42.
				result.setMemberid(Integer.valueOf(lastid.toString()));
			}
		} catch (SQLException e) {
			result.setCode(-99);
			e.printStackTrace();
			return result;
		} finally {
			DbUtils.closeQuietly(conn);
		}

		return result;
	}

	@Override
	public MemberRpc pageByMemberId(int memberid, int size, int curpage) {

		MemberRpc result = new MemberRpc();
		Connection conn = null;

		try {
			conn = this.getDataSource().getConnection();
			// Pages count from zero and the offset is curpage * size: size 20, curpage 2 skips 40
			// rows and returns up to 20. Binding order is memberid, offset, size.
			List<Member> datas = queryRunner.querywork(conn, true,
					sqls.get("pageByMemberId"), new MemberListHandler(),
					memberid, curpage * size, size);
			result.setDatas(datas);
		} catch (SQLException e) {
			result.setCode(-99);
			e.printStackTrace();
			return result;
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return result;
	}

	@Override
	public MemberRpc pageByMemberTime(int size, int curpage) {
		MemberRpc result = new MemberRpc();
		Connection conn = null;

		try {
			conn = this.getDataSource().getConnection();
			List<Member> datas = queryRunner.querywork(conn, true,
					sqls.get("pageByMemberTime"), new MemberListHandler(),
					curpage * size, size);
			System.out.println(datas.size());
			result.setDatas(datas);
		} catch (SQLException e) {
			result.setCode(-99);
			e.printStackTrace();
			return result;
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return result;
	}

	@Override
	public RpcSerializable hit(int id) {
		RpcSerializable rpcSerializable = new RpcSerializable();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			// Autocommit is off, so the increment only takes effect at commitAndClose; if the
			// update throws, the connection is closed without a commit.
			conn.setAutoCommit(false);
			queryRunner.updatework(conn, false,
					"UPDATE member SET hit=hit+1 where id=?", id);
			
			// Set before the commit; if the commit throws, the catch overwrites it with -1.
			rpcSerializable.setCode(1);
			DbUtils.commitAndClose(conn);
			
		} catch (SQLException e) {
			rpcSerializable.setCode(-1);
			e.printStackTrace();
			return rpcSerializable;
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpcSerializable;
	}

	@Override
	public MemberRpc zhuce(String name, String nickName, String password,String sex) {
		MemberRpc rpc = new MemberRpc();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
		// A row with this name and a positive id means the name is taken, and the method returns
		// -2 without inserting.
		Member m = 	queryRunner.querywork(conn, false, "select * from member where name =? ", new MemberHandler(),name);
	
			if(m!=null && m.getId()>0)
			{
				rpc.setCode(-2);//已存在
				return rpc;
			}
		int result = queryRunner.updatework(conn, false,
					"INSERT INTO tingshu.member (typeid,NAME,nickname,pwd,sex,TIME,lastlogin) VALUES (3,?,?,?,?,NOW(), NOW())", name,nickName,password,sex);
			if(result>0)
			{
				// Read on the same connection right after the insert, so the code carries the new
				// member's id.
				Number lastid = (Number)queryRunner.querywork(conn, false, "SELECT last_insert_id()", new ScalarHandler());
				rpc.setCode(lastid.intValue());
			}
			else
			{
				rpc.setCode(-1);
			}
		} catch (SQLException e) {
			
			// Nothing sets the code on this path, so the caller receives whatever code a new
			// MemberRpc starts with.
			e.printStackTrace();
			return rpc;
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	@Override
	public MemberRpc denglu(String name, String password) {
		MemberRpc result = new MemberRpc();
		
		
		Member m = new Member();
		Connection conn = null;
		try {
			conn = this.getDataSource().getConnection();
			// Name and pwd must both match exactly as given; a found member's id becomes the code,
			// and -1 means no match.
			m = 	queryRunner.querywork(conn, true, "select * from member where NAME =? AND pwd = ? ", new MemberHandler(),name,password);
			
			if(m!=null && m.getId()>0)
			{
				result.setCode(m.getId());//登陆成功 用户ID
			}
			else
			{
				result.setCode(-1);
			}
			
		} catch (SQLException e) {
			
			e.printStackTrace();
			return result;
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return result;
	}
}
