/*
 * Declares follow and unfollow between two member ids, each with a state value.
 */
package com.velrinix.dao;

import com.velrinix.rpc.RpcSerializable;

public interface FollowDao {

	RpcSerializable follow(int memberid, int followmemberid, int state);

	RpcSerializable unfollow(int memberid, int followmemberid, int state);
}
