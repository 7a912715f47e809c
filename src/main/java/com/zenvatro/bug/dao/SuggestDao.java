/*
 * Contract for submitting one suggestion and receiving the service's reply object.
 */
package com.zenvatro.bug.dao;

import com.zenvatro.bug.entity.Suggest;
import com.zenvatro.bug.rpc.SuggestRpc;

public interface SuggestDao {

	SuggestRpc AddSuggest(Suggest suggest);
	
}
