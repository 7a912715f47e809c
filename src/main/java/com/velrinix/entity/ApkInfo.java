/*
 * Holds one application package row, filled by ApkInfoListHandler from result columns of the same
 * names and returned in ApkInfoRpc pages.
 */
package com.velrinix.entity;

import java.io.Serializable;

/**
 * One application package: a row of table apkinfo.
 */
public class ApkInfo implements Serializable {

	private int id;
	private String name;
	private String apppackage;
	private int category;
	private String path;
	/**
	 * Like viewsize, a primitive int, so it reads as 0 when a query leaves its column out or the
	 * column is null, since the bean processor sets only the properties it finds a column for.
	 */
	private int downsize;
	private int viewsize;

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

	public String getApppackage() {
		return apppackage;
	}

	public void setApppackage(String apppackage) {
		this.apppackage = apppackage;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getDownsize() {
		return downsize;
	}

	public void setDownsize(int downsize) {
		this.downsize = downsize;
	}

	public int getViewsize() {
		return viewsize;
	}

	public void setViewsize(int viewsize) {
		this.viewsize = viewsize;
	}
}
