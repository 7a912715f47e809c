/*
 * Contract for posting one conversation entry on a file and for listing every entry of a file id.
 */
package com.velrinix.dao;

import com.velrinix.entity.FilesConversation;
import com.velrinix.rpc.FilesConversationRpc;
import com.velrinix.rpc.RpcSerializable;

public interface FilesConversationDao {
	RpcSerializable addFileConversation(FilesConversation fc);
	FilesConversationRpc allConversation(int filesid);
}
