/*
 * Holds one special row, built by SpecialListHandler; its int fields category and userid are
 * filled by column name and stay 0 when a query omits them.
 */
package com.velrinix.entity;

import java.io.Serializable;

/**
 * One special (album): a row of table special.
 */
public class Special implements Serializable {

	private int id;
	private String name;
	private int category;
	private int userid;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}
}
