package com.velrinix.rpc;

import com.velrinix.entity.Files;

/**
 * 文档Rpc
 * 
 */
public class FilesRpc extends ListRpcSerializable<Files> {

}
