/*
 * Stand-in for the simplejdbc library, which no registry serves: an SQL statement with its
 * parameters, as EntityOperation makes it.
 */
package org.expressme.simplejdbc;

public class SQLOperation {

	public final String sql;

	public final Object[] params;

	public SQLOperation(String sql, Object[] params) {
		this.sql = sql;
		this.params = params;
	}
}
