/*
 * Gives the list reply a named class whose element type is RingRecommend.
 */
package com.velrinix.rpc;

import com.velrinix.entity.RingRecommend;

public class RingRecommendRpc extends ListRpcSerializable<RingRecommend> {

}
