/*
 * Turns each result row into a Video bean; an empty result gives an empty list.
 */
package com.velrinix.handler;

import com.velrinix.entity.Video;

import org.apache.commons.dbutils.handlers.BeanListHandler;

public class VideoListHandler extends BeanListHandler<Video> {

	public VideoListHandler() {
		super(Video.class);
	}
}
