/*
 * Declares adding a comment on a song and paging comments by song id.
 */
package com.velrinix.dao;

import com.velrinix.rpc.CommentRpc;

public interface CommentDao {

	int comment(String username, int musicid, String content);

	CommentRpc pageByMusicId(int musicid, int size, int curpage);
}
