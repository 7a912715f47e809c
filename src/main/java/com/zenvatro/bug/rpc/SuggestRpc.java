/*
 * Reply type for suggestion calls, specialising ListRpcSerializable to Suggest entries.
 */
package com.zenvatro.bug.rpc;

import com.zenvatro.bug.entity.Suggest;

public class SuggestRpc extends ListRpcSerializable<Suggest>{

}
