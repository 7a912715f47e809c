/*
 * Declares fetching messages for an id, limited by a count.
 */
package com.velrinix.dao;

import com.velrinix.rpc.MessageRpc;

public interface MessageDao {

	MessageRpc getMessages(int id, int count);
}
