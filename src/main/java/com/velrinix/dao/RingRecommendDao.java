/*
 * Declares adding a ring recommendation and paging recommendations per member, across all, and
 * through pageOld, pageNew and pageTop; each pageFromCache method takes exactly the same
 * parameters as its counterpart, so callers can swap one for the other.
 */
package com.velrinix.dao;

import com.velrinix.entity.RingRecommend;
import com.velrinix.rpc.RingRecommendRpc;
import com.velrinix.rpc.RpcSerializable;

public interface RingRecommendDao {

	RpcSerializable addRingRecommend(RingRecommend rr);

	RingRecommendRpc findUserRingRecommend(int memberid, int size, int curpage);

	RingRecommendRpc findAllRingRecommend(int size, int curpage);

	RingRecommendRpc pageOld(int type, int id, int size, int curpage);

	RingRecommendRpc pageNew(int type, int id, int size, int curpage);

	RingRecommendRpc pageFromCacheOld(int type, int id, int size, int curpage);

	RingRecommendRpc pageFromCacheNew(int type, int id, int size, int curpage);

	RingRecommendRpc pageTop(int type, int size, int curpage);

	RingRecommendRpc pageFromCacheTop(int type, int size, int curpage);
}
