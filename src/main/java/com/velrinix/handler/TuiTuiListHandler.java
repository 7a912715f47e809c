/*
 * Builds one TuiTui bean per result row; no rows yields an empty list.
 */
package com.velrinix.handler;

import com.velrinix.entity.TuiTui;

import org.apache.commons.dbutils.handlers.BeanListHandler;

public class TuiTuiListHandler extends BeanListHandler<TuiTui> {

	public TuiTuiListHandler() {
		super(TuiTui.class);
	}
}
