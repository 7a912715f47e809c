/*
 * Declares finding specials by category id and creating one for a user.
 */
package com.velrinix.dao;

import com.velrinix.rpc.SpecialRpc;

public interface SpecialDao {

	SpecialRpc findByCategory(int id);

	boolean createByUser(int userid, String name);
}
