/*
 * Binds EhCacheSupport to the comment cache; pages with null datas are never stored.
 */
package com.velrinix.ehcache;

public class CommentEhCache extends EhCacheSupport {

	public CommentEhCache() {
		super("comment");
	}
}
