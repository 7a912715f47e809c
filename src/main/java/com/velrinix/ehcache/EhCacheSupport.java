package com.velrinix.ehcache;

import com.velrinix.rpc.ListRpcSerializable;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

/**
 * One named cache of the shared Ehcache manager; the DAOs keep pages of rows in it by key.
 */
public class EhCacheSupport {

	private final Ehcache cache;

	protected EhCacheSupport(String name) {
		// CacheManager.create returns the single shared manager, and addCacheIfAbsent returns the
		// existing cache of that name, so all instances with one name share entries.
		cache = CacheManager.create().addCacheIfAbsent(name);
	}

	/**
	 * @return the value put under key, or null when there is none
	 */
	public Object get(String key) {
		Element element = cache.get(key);
		// A key never put and an expired entry both give null.
		return element == null ? null : element.getObjectValue();
	}

	/**
	 * Keeps value under key; a page whose rows could not be read is not kept, so the next request
	 * reads them again.
	 */
	public void put(String key, Object value) {
		if (value instanceof ListRpcSerializable && ((ListRpcSerializable<?>) value).getDatas() == null) {
			return;
		}
		cache.put(new Element(key, value));
	}
}
