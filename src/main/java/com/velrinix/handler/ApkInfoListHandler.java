/*
 * Maps each result row to an ApkInfo bean by column name; an empty result yields an empty list.
 */
package com.velrinix.handler;

import com.velrinix.entity.ApkInfo;

import org.apache.commons.dbutils.handlers.BeanListHandler;

public class ApkInfoListHandler extends BeanListHandler<ApkInfo> {

	public ApkInfoListHandler() {
		super(ApkInfo.class);
	}
}
