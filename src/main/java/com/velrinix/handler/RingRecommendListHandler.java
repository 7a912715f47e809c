/*
 * Turns each result row into a RingRecommend by matching column names to properties; no rows gives
 * an empty list.
 */
package com.velrinix.handler;

import com.velrinix.entity.RingRecommend;

import org.apache.commons.dbutils.handlers.BeanListHandler;

public class RingRecommendListHandler extends BeanListHandler<RingRecommend> {

	public RingRecommendListHandler() {
		super(RingRecommend.class);
	}
}
