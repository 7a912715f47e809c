/*
 * Fixes the row type of ListRpcSerializable to ApkComment for typed replies.
 */
package com.velrinix.rpc;

import com.velrinix.entity.ApkComment;

public class ApkCommentRpc extends ListRpcSerializable<ApkComment> {

}
