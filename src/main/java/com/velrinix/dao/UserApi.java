/*
 * Declares user account operations: login and registration with integer results, lookup by id, a
 * paged list of ring favourites, and adding ring or special favourites for a user.
 */
package com.velrinix.dao;

import com.velrinix.entity.User;
import com.velrinix.rpc.MusicRpc;

public interface UserApi {
	
	Integer login(String name,String password);

	Integer register(String name, String password);

	User findById(int id);

	MusicRpc pageringfav(Integer id, int size, int curpage);
	
	int  addringfav(Integer userid,Integer musicid);
	
	int  addspecialfav(Integer userid,Integer musicid);
}
