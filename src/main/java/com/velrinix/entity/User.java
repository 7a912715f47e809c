package com.velrinix.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One user account: a row of table user; pwd holds the MD5 of the password.
 */
public class User implements Serializable {

	/**
	 * UserHandler fills these fields by column name, so a renamed field needs a column alias.
	 */
	private int id;
	private String name;
	/**
	 * Holds the 32-digit hex MD5, as MD5Utils.getStringHash returns it, not the password itself.
	 */
	private String pwd;
	private Date lastlogin;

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

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public Date getLastlogin() {
		return lastlogin;
	}

	public void setLastlogin(Date lastlogin) {
		this.lastlogin = lastlogin;
	}
}
