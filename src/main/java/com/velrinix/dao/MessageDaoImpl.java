/*
 * Reads a list of messages using the getMessage statement, which the constructor loads from a
 * properties file. Each call takes a pooled connection and closes it in finally.
 */
package com.velrinix.dao;

import com.velrinix.entity.Message;
import com.velrinix.handler.MessageListHandler;
import com.velrinix.rpc.MessageRpc;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryLoader;

public class MessageDaoImpl extends DataSourceDao implements MessageDao {

	private Map<String, String> sqls;

	public MessageDaoImpl() {
		try {
			sqls = QueryLoader.instance().load(
					"/com/velrinix/dao/MessageDaoImpl.properties");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public MessageRpc getMessages(int id, int count) {

		MessageRpc messageRpc = new MessageRpc();
		Connection conn = null;

		try {
			conn = this.getDataSource().getConnection();

			// Binds id and then count to the statement's placeholders. On SQLException the code is
			// set to -1 and no data list is set.
			List<Message> datas = queryRunner.querywork(conn, true,
					sqls.get("getMessage"), new MessageListHandler(), id, count);

			messageRpc.setDatas(datas);
		} catch (SQLException e) {
			e.printStackTrace();
			messageRpc.setCode(-1);
		} finally {
			DbUtils.closeQuietly(conn);
		}

		return messageRpc;
	}
}
