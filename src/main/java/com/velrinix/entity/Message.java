/*
 * Holds one message row for MessageListHandler and MessageRpc replies; memberid and fromid are
 * separate int columns matched by name, so a query must return its columns under these exact names
 * or they stay 0.
 */
package com.velrinix.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One message to a member: a row of table message.
 */
public class Message implements Serializable {

	private int id;
	private int memberid;
	private int fromid;
	private String content;
	private Date time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMemberid() {
		return memberid;
	}

	public void setMemberid(int memberid) {
		this.memberid = memberid;
	}

	public int getFromid() {
		return fromid;
	}

	public void setFromid(int fromid) {
		this.fromid = fromid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
