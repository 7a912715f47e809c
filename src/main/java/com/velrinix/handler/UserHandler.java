/*
 * Reads the first row into a User, or null when none matched.
 */
package com.velrinix.handler;

import com.velrinix.entity.User;

import org.apache.commons.dbutils.handlers.BeanHandler;

public class UserHandler extends BeanHandler<User> {

	public UserHandler() {
		super(User.class);
	}
}
