/*
 * Holds one TuiTui row for TuiTuiListHandler and TuiTuiDao.add; it carries musicname and fromname
 * as strings beside the ids musicid and fromid, each filled from the column of the same name.
 */
package com.velrinix.entity;

import java.io.Serializable;

/**
 * One recommended song message: a row of table tuitui; time is in milliseconds.
 */
public class TuiTui implements Serializable {

	private int id;
	private int musicid;
	private String musicname;
	private String fromname;
	private String messages;
	private int fromid;
	/**
	 * Milliseconds in a long, unlike the Date time of Comment and Message; code handling both
	 * kinds must convert, e.g. new Date(time).
	 */
	private long time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMusicid() {
		return musicid;
	}

	public void setMusicid(int musicid) {
		this.musicid = musicid;
	}

	public String getMusicname() {
		return musicname;
	}

	public void setMusicname(String musicname) {
		this.musicname = musicname;
	}

	public String getFromname() {
		return fromname;
	}

	public void setFromname(String fromname) {
		this.fromname = fromname;
	}

	public String getMessages() {
		return messages;
	}

	public void setMessages(String messages) {
		this.messages = messages;
	}

	public int getFromid() {
		return fromid;
	}

	public void setFromid(int fromid) {
		this.fromid = fromid;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
