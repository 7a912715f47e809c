/*
 * Builds one Comment per result row, in order, for CommentRpc pages; no rows gives an empty list.
 */
package com.velrinix.handler;

import com.velrinix.entity.Comment;

import org.apache.commons.dbutils.handlers.BeanListHandler;

public class CommentListHandler extends BeanListHandler<Comment> {

	public CommentListHandler() {
		super(Comment.class);
	}
}
