/*
 * Declares video operations: adding a video for a user with view and picture paths, paging by user
 * or by newest, and deleting by id.
 */
package com.velrinix.dao;

import com.velrinix.rpc.RpcSerializable;
import com.velrinix.rpc.VideoRpc;

public interface VideosDao {
	
	VideoRpc addVideo(int userid,String name,String viewpath,String picturepath);
	
	VideoRpc pageByUser(int userid,int size,int curpage);
	
	VideoRpc pageByAllNew(int size,int curpage);
	
	RpcSerializable deleteByid(int id);
	
}
