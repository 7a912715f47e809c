package com.zenvatro.bug.rpc;

import com.zenvatro.bug.entity.Bugreport;

/**
 * 用户反馈返回参数
 * 
 */
public class BugreportRpc extends ListRpcSerializable<Bugreport> {

}
