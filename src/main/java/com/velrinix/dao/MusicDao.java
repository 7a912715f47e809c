/*
 * Declares the song queries: pages by type, special, artist, user, new, hot over day, week and
 * month, top, recommendation and search key, each taking a page size and page number, plus upload,
 * a download call and lookup by id.
 */
package com.velrinix.dao;

import com.velrinix.entity.Music;
import com.velrinix.rpc.MusicRpc;
import com.velrinix.rpc.RpcSerializable;

public interface MusicDao {

	MusicRpc pageByType(int type, int size, int curpage);

	MusicRpc pageBySpecial(int type, int size, int curpage);

	MusicRpc pageByArtist(int type, int size, int curpage);

	MusicRpc search(String key, int size, int curpage);

	MusicRpc pageByNew(int size, int curpage);

	MusicRpc pageByHot(int size, int curpage);

	MusicRpc pageByUserId(int type, int size, int curpage);

	MusicRpc pageByTop(int size, int curpage);

	MusicRpc pageByRecommend(int size, int curpage);

	RpcSerializable upload(Music music, int userid);

	RpcSerializable downMusic(int id);

	MusicRpc pageByHotDay(int size, int curpage);

	MusicRpc pageByHotWeek(int size, int curpage);

	MusicRpc pageByHotMonth(int size, int curpage);

	/**
	 * Unlike the paged calls, returns a bare Music rather than a reply wrapper.
	 */
	Music findById(int id);

	MusicRpc pageBySpecialTop(int type, int id, int size, int curpage);
}
