/*
 * Holds one video row for VideoListHandler; memberid is an int and videourl, videoname and msg are
 * strings copied from same-named columns.
 */
package com.velrinix.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One video: a row of table video.
 */
public class Video implements Serializable {

	private int id;
	private int memberid;
	private String videourl;
	private String videoname;
	private String msg;
	/**
	 * A Date that stays null when the column is null or missing from the query.
	 */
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

	public String getVideourl() {
		return videourl;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	public String getVideoname() {
		return videoname;
	}

	public void setVideoname(String videoname) {
		this.videoname = videoname;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
