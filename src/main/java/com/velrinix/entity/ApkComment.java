/*
 * Holds one application comment as a mutable bean carried in ApkCommentRpc pages;
 * ApkCommentListHandler fills it by matching result column names to property names, so renaming a
 * property stops it receiving its column.
 */
package com.velrinix.entity;

import java.io.Serializable;

/**
 * One comment on an application: a row of table apkcomment.
 */
public class ApkComment implements Serializable {

	private int id;
	private String apppackage;
	private String username;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getApppackage() {
		return apppackage;
	}

	public void setApppackage(String apppackage) {
		this.apppackage = apppackage;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
