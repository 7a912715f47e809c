/*
 * Gives the DAOs the apkinfo cache; the name passed up selects it in the shared manager.
 */
package com.velrinix.ehcache;

public class ApkInfoCache extends EhCacheSupport {

	public ApkInfoCache() {
		super("apkinfo");
	}
}
