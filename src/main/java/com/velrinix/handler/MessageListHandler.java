/*
 * Maps every row of a result to a Message bean; no rows gives an empty list, never null.
 */
package com.velrinix.handler;

import com.velrinix.entity.Message;

import org.apache.commons.dbutils.handlers.BeanListHandler;

public class MessageListHandler extends BeanListHandler<Message> {

	public MessageListHandler() {
		super(Message.class);
	}
}
