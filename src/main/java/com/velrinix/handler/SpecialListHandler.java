/*
 * Maps every result row to a Special bean, in order; an empty result gives an empty list.
 */
package com.velrinix.handler;

import com.velrinix.entity.Special;

import org.apache.commons.dbutils.handlers.BeanListHandler;

public class SpecialListHandler extends BeanListHandler<Special> {

	public SpecialListHandler() {
		super(Special.class);
	}
}
