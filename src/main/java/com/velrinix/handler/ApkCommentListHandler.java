/*
 * Turns every row of a result set into an ApkComment, in row order; no rows gives an empty list.
 */
package com.velrinix.handler;

import com.velrinix.entity.ApkComment;

import org.apache.commons.dbutils.handlers.BeanListHandler;

public class ApkCommentListHandler extends BeanListHandler<ApkComment> {

	public ApkCommentListHandler() {
		super(ApkComment.class);
	}
}
