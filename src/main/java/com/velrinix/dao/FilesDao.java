/*
 * Contract for paging files by catalog or by uploader, deleting a file and raising a file's hit
 * count.
 */
package com.velrinix.dao;

import com.velrinix.rpc.FilesRpc;
import com.velrinix.rpc.RpcSerializable;

public interface FilesDao {
	
	FilesRpc pageByAllNew(int catalog,int size, int curpage);

	FilesRpc pageByUser(int catalog,int userid, int size, int curpage);

	RpcSerializable deleteByid(int id);

	Integer add(int id);

}
