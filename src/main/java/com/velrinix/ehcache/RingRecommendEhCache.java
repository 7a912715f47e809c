/*
 * Binds EhCacheSupport to the ringrecommend cache, looked up by that exact name.
 */
package com.velrinix.ehcache;

public class RingRecommendEhCache extends EhCacheSupport {

	public RingRecommendEhCache() {
		super("ringrecommend");
	}
}
