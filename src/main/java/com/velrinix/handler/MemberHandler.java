/*
 * Turns the first result row into a Member, or returns null when there are no rows.
 */
package com.velrinix.handler;

import com.velrinix.entity.Member;

import org.apache.commons.dbutils.handlers.BeanHandler;

public class MemberHandler extends BeanHandler<Member> {

	public MemberHandler() {
		super(Member.class);
	}
}
