/*
 * Declares saving a comment on an application and reading comments by package, one page at a time.
 */
package com.velrinix.dao;

import com.velrinix.entity.ApkComment;
import com.velrinix.rpc.ApkCommentRpc;
import com.velrinix.rpc.RpcSerializable;

public interface ApkCommentDao {

	RpcSerializable save(ApkComment apkComment);

	ApkCommentRpc pageByPackage(String packagename, int size, int curpage);
}
