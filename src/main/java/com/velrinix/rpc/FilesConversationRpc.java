package com.velrinix.rpc;

import com.velrinix.entity.FilesConversation;

/**
 * 文档交流Rpc
 * 
 */
public class FilesConversationRpc extends
        ListRpcSerializable<FilesConversation> {

}
