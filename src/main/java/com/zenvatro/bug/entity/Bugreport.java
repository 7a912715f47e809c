/*
 * A serializable bean of a numeric id and free text that clients send through AddBug and get back
 * in the reply's datas.
 */
package com.zenvatro.bug.entity;

import java.io.Serializable;

/**
 * One bug report.
 */
public class Bugreport implements Serializable {

	private int id;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
