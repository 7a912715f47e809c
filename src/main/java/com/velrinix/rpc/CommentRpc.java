/*
 * Reply whose datas holds Comment rows, as the example iterates them.
 */
package com.velrinix.rpc;

import com.velrinix.entity.Comment;

public class CommentRpc extends ListRpcSerializable<Comment> {

}
