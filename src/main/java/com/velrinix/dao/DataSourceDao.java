package com.velrinix.dao;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;

/**
 * Base of every DAO: the data source it takes its connections from, and the query runner.
 */
public class DataSourceDao {

	/**
	 * Set through setDataSource, for example by the Spring context; every DAO takes its
	 * connections from it.
	 */
	protected DataSource dataSource;

	/**
	 * One runner per DAO; it holds no connection, because each call is handed one.
	 */
	protected WorkQueryRunner queryRunner = new WorkQueryRunner();

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Runs statements on a given connection, and closes it after the call when close is true.
	 */
	public static class WorkQueryRunner extends QueryRunner {

		/**
		 * With close false the caller still owns conn and must close it; with true it is closed
		 * even when the statement throws.
		 */
		public <T> T querywork(Connection conn, boolean close, String sql,
				ResultSetHandler<T> rsh, Object... params) throws SQLException {
			try {
				return query(conn, sql, rsh, params);
			} finally {
				if (close) {
					// DbUtils.close throws SQLException when closing fails, and that exception
					// then replaces the statement's own.
					DbUtils.close(conn);
				}
			}
		}

		public int updatework(Connection conn, boolean close, String sql,
				Object... params) throws SQLException {
			try {
				return update(conn, sql, params);
			} finally {
				if (close) {
					DbUtils.close(conn);
				}
			}
		}
	}
}
