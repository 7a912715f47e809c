/*
 * Holds one uploaded file row for FilesListHandler, which copies each result column into the
 * property of the same name.
 */
package com.velrinix.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One uploaded file: a row of table files, plus commentnum, its number of conversations.
 */
public class Files implements Serializable {

	private int id;
	private int memberid;
	private int catalog;
	private String name;
	private String path;
	private int hit;
	/**
	 * A java.util.Date, so a timestamp column can be set on it directly; it stays null for a null
	 * column.
	 */
	private Date time;
	/**
	 * Filled only when the query returns a column named commentnum, such as a counted alias;
	 * otherwise the int stays 0.
	 */
	private int commentnum;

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

	public int getCatalog() {
		return catalog;
	}

	public void setCatalog(int catalog) {
		this.catalog = catalog;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getHit() {
		return hit;
	}

	public void setHit(int hit) {
		this.hit = hit;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public int getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}
}
