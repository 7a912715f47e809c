/*
 * Contract for storing a name with a classification and for searching names within one
 * classification.
 */
package com.alrinix.androidplay.sqlite;

import java.util.List;
import java.util.Map;

public interface IDao {
	public boolean save(String name,String classify);
	public List<Map<String, String>> findByName(String name,String classify);
}
