/*
 * Reads the first row into a Music, or null for an empty result.
 */
package com.velrinix.handler;

import com.velrinix.entity.Music;

import org.apache.commons.dbutils.handlers.BeanHandler;

public class MusicHandler extends BeanHandler<Music> {

	public MusicHandler() {
		super(Music.class);
	}
}
