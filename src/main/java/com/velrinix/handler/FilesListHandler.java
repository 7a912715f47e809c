/*
 * Turns each result row into a Files bean; an empty result yields an empty list.
 */
package com.velrinix.handler;

import com.velrinix.entity.Files;

import org.apache.commons.dbutils.handlers.BeanListHandler;

public class FilesListHandler extends BeanListHandler<Files> {

	public FilesListHandler() {
		super(Files.class);
	}
}
