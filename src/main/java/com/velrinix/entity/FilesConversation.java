package com.velrinix.entity;

import java.io.Serializable;

/**
 * One conversation entry on a file: a row of table filesconversation; time is the age of the entry in
 * milliseconds and memberpic the picture of its member.
 */
public class FilesConversation implements Serializable {

	/**
	 * The fields are filled by matching property names, so each name must match a column or an
	 * alias.
	 */
	private int id;
	private int memberid;
	private String membername;
	private String content;
	/**
	 * A long that holds an age in milliseconds, not a Date; 60000 is one minute.
	 */
	private long time;
	/**
	 * The id of the Files row the entry belongs to.
	 */
	private int filesid;
	/**
	 * The picture of the member who wrote the entry, carried here so a reply needs no second
	 * lookup of the member.
	 */
	private String memberpic;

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

	public String getMembername() {
		return membername;
	}

	public void setMembername(String membername) {
		this.membername = membername;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getFilesid() {
		return filesid;
	}

	public void setFilesid(int filesid) {
		this.filesid = filesid;
	}

	public String getMemberpic() {
		return memberpic;
	}

	public void setMemberpic(String memberpic) {
		this.memberpic = memberpic;
	}
}
