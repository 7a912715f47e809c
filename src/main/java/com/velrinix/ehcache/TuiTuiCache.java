/*
 * Gives the DAOs the tuitui cache; a lookup that misses returns null.
 */
package com.velrinix.ehcache;

public class TuiTuiCache extends EhCacheSupport {

	public TuiTuiCache() {
		super("tuitui");
	}
}
