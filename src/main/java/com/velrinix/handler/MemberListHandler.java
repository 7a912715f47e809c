/*
 * Builds a list of Member beans, one per row, empty when nothing matches.
 */
package com.velrinix.handler;

import com.velrinix.entity.Member;

import org.apache.commons.dbutils.handlers.BeanListHandler;

public class MemberListHandler extends BeanListHandler<Member> {

	public MemberListHandler() {
		super(Member.class);
	}
}
