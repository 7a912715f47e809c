/*
 * Handles user accounts and favourites on one data source. login and register run raw JDBC with
 * SQL strings injected through setters, compare and store passwords only as an MD5Utils hash,
 * commit by hand with autocommit off, and close through ConnectManager. The other methods use
 * statements loaded by key from a properties resource in the constructor and go through
 * queryRunner. addringfav and addspecialfav share addfav and differ only in the statement keys
 * they pass.
 */
package com.velrinix.dao;

import com.aldaza.connect.ConnectManager;
import com.aldaza.utils.MD5Utils;
import com.velrinix.entity.Music;
import com.velrinix.entity.User;
import com.velrinix.handler.MusicListHandler;
import com.velrinix.handler.UserHandler;
import com.velrinix.rpc.MusicRpc;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryLoader;
import org.apache.commons.dbutils.handlers.ScalarHandler;

public class UserRpcImpl extends DataSourceDao  implements UserApi {
	private String sql_queryname;
	private String sql_login;
	private Map<String,String> sqls;
	public UserRpcImpl() {
		try {
			sqls = QueryLoader.instance().load("/com/velrinix/dao/UserRpcImpl.properties");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public String getSql_queryname() {
		return sql_queryname;
	}

	public void setSql_queryname(String sql_queryname) {
		this.sql_queryname = sql_queryname;
	}

	public String getSql_login() {
		return sql_login;
	}

	public void setSql_login(String sql_login) {
		this.sql_login = sql_login;
	}
	
	public String getSql_register() {
		return sql_register;
	}

	public void setSql_register(String sql_register) {
		this.sql_register = sql_register;
	}

	private String sql_register;
	
	/**
	 * Returns the id from the first row matching the name and hashed password, after running
	 * sql_login_update with that id and committing. 0 means no match or a SQLException; nothing is
	 * committed when no row matches.
	 */
	@Override
	public Integer login(String name,String password) {
		int result = 0;
		Connection con = null;
		try {
			con = dataSource.getConnection();
			con.setAutoCommit(false);
			PreparedStatement pre1 = con.prepareStatement(sql_login);
			pre1.setString(1, name);
			String pwd = MD5Utils.getInstance().getStringHash(password);
			pre1.setString(2, pwd);
			ResultSet rs1 = pre1.executeQuery();
			if(rs1.first()){
				result = rs1.getInt("id");
				PreparedStatement pre2 = con.prepareStatement(sql_login_update);
				pre2.setInt(1, result);
				pre2.executeUpdate();
				con.commit();
				pre2.close();
			}
			pre1.close();
			rs1.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			ConnectManager.CloseConnect(con);
		}
		return result;
	}

	private String sql_login_update;
	
	public String getSql_login_update() {
		return sql_login_update;
	}

	public void setSql_login_update(String sql_login_update) {
		this.sql_login_update = sql_login_update;
	}

	/**
	 * Returns -1 when sql_queryname finds the name and 1 when the insert of name and hashed
	 * password affects a row and is committed. Otherwise it returns 0, including on SQLException.
	 */
	@Override
	public Integer register(String name, String password) {
		int result = 0;
		Connection con = null;
		try {
			con = dataSource.getConnection();
			con.setAutoCommit(false);
			PreparedStatement pre1 = con.prepareStatement(sql_queryname);
			pre1.setString(1, name);
			ResultSet rs1 = pre1.executeQuery();
			if(rs1.first()){
				result = -1;
			}else{
				PreparedStatement psregister = con.prepareStatement(sql_register);
				psregister.setString(1, name);
				String pwd = MD5Utils.getInstance().getStringHash(password);
				psregister.setString(2, pwd);
				if(psregister.executeUpdate()>0){
					result = 1 ;
					con.commit();
				}
				psregister.close();
			}
			pre1.close();
			rs1.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			ConnectManager.CloseConnect(con);
		}
		return result;
	}

	@Override
	public int addringfav(Integer userid, Integer musicid) {
		return addfav("findfavbyuserid", "addfavbyuserid", userid, musicid);
	}

	/**
	 * Adds the favourite with the statements of the two keys, unless the user has it already.
	 * @return the id of the new favourite, or -1 when there was one
	 */
	private int addfav(String findKey, String addKey, Integer userid, Integer id) {
		// -1 also results when a SQLException is thrown.
		int result = -1;
		Connection conn = null;
		try {
			conn = getDataSource().getConnection();
			// The lookup, the insert and the lastid query share one connection, so lastid is read
			// right after this insert. The commit happens only on the insert path.
			Integer favid = (Integer) queryRunner.querywork(conn, false, sqls.get(findKey), new ScalarHandler(),
					userid, id);
			if(favid==null){
				queryRunner.updatework(conn, false, sqls.get(addKey), userid, id);
				Number lastid = (Number) queryRunner.querywork(conn, true, sqls.get("lastid"), new ScalarHandler());
				// The id arrives as a Number and is converted through its string form, so a value
				// beyond int range throws NumberFormatException.
				result = Integer.valueOf(lastid.toString());
				DbUtils.commitAndCloseQuietly(conn);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			DbUtils.closeQuietly(conn);
		}
		return result;
	}

	/**
	 * Same flow as addringfav with the special favourite statements; musicid is passed as the item
	 * id.
	 */
	@Override
	public int addspecialfav(Integer userid, Integer musicid) {
		return addfav("findspecialfav", "addspecialfav", userid, musicid);
	}

	/**
	 * Returns null when the query throws SQLException.
	 */
	@Override
	public User findById(int id) {
		User user = null;
		Connection conn = null;
		try {
			conn = getDataSource().getConnection();
			user = queryRunner.querywork(conn, true, sqls.get("findById"), new UserHandler(),id);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);		}
		return user;
	}

	/**
	 * Pages the user's ring favourites with id, then offset size*curpage, then size; for example,
	 * size 10 and curpage 0 pass 0 and 10.
	 */
	@Override
	public MusicRpc pageringfav(Integer id, int size, int curpage) {
		MusicRpc rpc = new MusicRpc();
		Connection conn = null;
		try {
			conn = getDataSource().getConnection();
			List<Music> datas = queryRunner.querywork(conn, true, sqls.get("pageringfav"), new MusicListHandler(),id,size
					* curpage, size);
			rpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn);
		}
		return rpc;
	}

	
}
