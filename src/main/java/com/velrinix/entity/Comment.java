/*
 * Holds one song comment, filled by CommentListHandler and returned in CommentRpc pages; musicid
 * ties it to a Music id, as CommentDao.pageByMusicId and the example's printout use it. time is a
 * java.util.Date, unlike the millisecond long addtime of Music.
 */
package com.velrinix.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One comment on a song: a row of table comment.
 */
public class Comment implements Serializable {

	private int id;
	private String username;
	private int musicid;
	private String content;
	private Date time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getMusicid() {
		return musicid;
	}

	public void setMusicid(int musicid) {
		this.musicid = musicid;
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
