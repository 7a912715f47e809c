/*
 * Holds one member row, built by MemberHandler for a single row or MemberListHandler for many, and
 * carried in MemberRpc pages. Its fields mirror the member columns, so the bean processor fills
 * each by name; a result column with no matching property is dropped, and a property with no
 * column keeps its default.
 */
package com.velrinix.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One member: a row of table member.
 */
public class Member implements Serializable {

	private int id;
	private String deviceid;
	private int typeid;
	private String name;
	private String nickname;
	private String pwd;
	private String sex;
	private String pic;
	private int hit;
	/**
	 * An int, unrelated in type to the Files entity; a null column leaves it at 0.
	 */
	private int files;
	private Date time;
	/**
	 * Kept apart from time; both Date fields stay null when their columns are null or absent.
	 */
	private Date lastlogin;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getHit() {
		return hit;
	}

	public void setHit(int hit) {
		this.hit = hit;
	}

	public int getFiles() {
		return files;
	}

	public void setFiles(int files) {
		this.files = files;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Date getLastlogin() {
		return lastlogin;
	}

	public void setLastlogin(Date lastlogin) {
		this.lastlogin = lastlogin;
	}
}
