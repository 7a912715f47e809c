/*
 * Gives the DAOs the music cache, created in the shared manager on first use.
 */
package com.velrinix.ehcache;

public class MusicEhCache extends EhCacheSupport {

	public MusicEhCache() {
		super("music");
	}
}
