/*
 * Serializable data holder for one recommended music entry. It carries the track's id, name and
 * path, the member's id, name and picture, a catalog number and name, an add time and a comments
 * text. It has no behaviour beyond storing and returning these values. The full constructor sets
 * every field at once, the no-argument constructor leaves them at their defaults, and each field
 * has a plain getter and setter.
 */
package com.velrinix.entity;

import java.io.Serializable;

public class RingRecommend implements Serializable {

    private int id;
    private int musicid;
    private String musicname;
    private String musicpath;
    private String memberpicture;
    private int memberid;
    private String membername;
    private String catalogname;
    /**
     * Numeric catalog value kept beside the catalogname text; the class never checks that the two
     * agree.
     */
    private int catalog;
    /**
     * Kept as a long; the class neither interprets nor converts it.
     */
    private long addtime;
    private String comments;
    /**
     * Lists every field in declaration order and prints the word null for any unset string.
     */
    @Override
    public String toString() {
        return "RingRecommend [id=" + id + ", musicid=" + musicid
                + ", musicname=" + musicname + ", musicpath=" + musicpath
                + ", memberpicture=" + memberpicture + ", memberid=" + memberid
                + ", membername=" + membername + ", catalogname=" + catalogname
                + ", catalog=" + catalog + ", addtime=" + addtime
                + ", comments=" + comments + "]";
    }
    /**
     * Arguments follow field declaration order, and neighbouring parameters often share the type
     * String or int, so a swapped pair still compiles.
     */
    public RingRecommend(int id, int musicid, String musicname,
            String musicpath, String memberpicture, int memberid,
            String membername, String catalogname, int catalog, long addtime,
            String comments) {
        super();
        this.id = id;
        this.musicid = musicid;
        this.musicname = musicname;
        this.musicpath = musicpath;
        this.memberpicture = memberpicture;
        this.memberid = memberid;
        this.membername = membername;
        this.catalogname = catalogname;
        this.catalog = catalog;
        this.addtime = addtime;
        this.comments = comments;
    }
    
    
    /**
     * Leaves the ints and addtime at 0 and the strings null, for callers that fill fields through
     * the setters.
     */
    public RingRecommend() {
        super();
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getMusicid() {
        return musicid;
    }
    public void setMusicid(int musicid) {
        this.musicid = musicid;
    }
    public String getMusicname() {
        return musicname;
    }
    public void setMusicname(String musicname) {
        this.musicname = musicname;
    }
    public String getMusicpath() {
        return musicpath;
    }
    public void setMusicpath(String musicpath) {
        this.musicpath = musicpath;
    }
    public String getMemberpicture() {
        return memberpicture;
    }
    public void setMemberpicture(String memberpicture) {
        this.memberpicture = memberpicture;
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
    public String getCatalogname() {
        return catalogname;
    }
    public void setCatalogname(String catalogname) {
        this.catalogname = catalogname;
    }
    public int getCatalog() {
        return catalog;
    }
    public void setCatalog(int catalog) {
        this.catalog = catalog;
    }
    public long getAddtime() {
        return addtime;
    }
    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }
    public String getComments() {
        return comments;
    }
    public void setComments(String comments) {
        this.comments = comments;
    }
    
    
}
