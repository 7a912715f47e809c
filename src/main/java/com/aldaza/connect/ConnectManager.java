package com.aldaza.connect;

import java.sql.Connection;

import org.apache.commons.dbutils.DbUtils;

/**
 * Holds only static helpers, so nothing is kept between calls.
 */
public class ConnectManager {

	/**
	 * Closes the connection, ignoring a null one and any error.
	 */
	public static void CloseConnect(Connection con) {
		DbUtils.closeQuietly(con);
	}
}
