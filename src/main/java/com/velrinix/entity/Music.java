/*
 * Holds one song row; MusicHandler builds it for findById, MusicListHandler for the MusicRpc
 * pages, and Example fills it by hand before MusicDao.upload.
 */
package com.velrinix.entity;

import java.io.Serializable;

/**
 * One song: a row of table music; addtime is in milliseconds.
 */
public class Music implements Serializable {

	/**
	 * Read back by the example from search results and passed to downMusic, findById and comment.
	 */
	private int id;
	private String name;
	private String artist;
	private int artistid;
	private int type;
	private int specialid;
	private int userid;
	private String path;
	/**
	 * The example seeds it as 10 times the song's index, so 0, 10 and 20, and reads it back after
	 * downMusic.
	 */
	private int download;
	private int recommend;
	/**
	 * A long, as System.currentTimeMillis gives it in the example; current millisecond values are
	 * far above Integer.MAX_VALUE, about 2.1 billion, so an int would overflow.
	 */
	private long addtime;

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

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public int getArtistid() {
		return artistid;
	}

	public void setArtistid(int artistid) {
		this.artistid = artistid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSpecialid() {
		return specialid;
	}

	public void setSpecialid(int specialid) {
		this.specialid = specialid;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getDownload() {
		return download;
	}

	public void setDownload(int download) {
		this.download = download;
	}

	public int getRecommend() {
		return recommend;
	}

	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
}
