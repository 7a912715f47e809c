/*
 * Contract for member data access: paged member listings, login by device id, single-column
 * updates, a hit counter, lookup and creation by name and password, and fetch by id, each answered
 * with an rpc wrapper or a Member.
 */
package com.velrinix.dao;

import com.velrinix.entity.Member;
import com.velrinix.rpc.MemberRpc;
import com.velrinix.rpc.MemberRpcSerializable;
import com.velrinix.rpc.RpcSerializable;

public interface MemberDao {
	public MemberRpc pageByMemberTime(int size, int curpage);
	public MemberRpc pageByMemberId(int typeid,int size, int curpage);
	public MemberRpcSerializable login(String id,int typeid);
	public RpcSerializable updateKey( int id,String key,String value);
	public RpcSerializable hit(int id);
	
	public MemberRpc denglu(String name,String password);
	public MemberRpc zhuce(String name,String nickName,String password,String sex);
	
	public Member findById(int id);
}
