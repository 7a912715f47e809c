/*
 * Builds one Music per result row for the paged song queries, in row order.
 */
package com.velrinix.handler;

import com.velrinix.entity.Music;

import org.apache.commons.dbutils.handlers.BeanListHandler;

public class MusicListHandler extends BeanListHandler<Music> {

	public MusicListHandler() {
		super(Music.class);
	}
}
