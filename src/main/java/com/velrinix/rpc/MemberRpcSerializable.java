package com.velrinix.rpc;

/**
 * Reply of a member login: the id of the member.
 */
public class MemberRpcSerializable extends RpcSerializable {

	/**
	 * Carries one id rather than rows, so this class extends RpcSerializable directly.
	 */
	private int memberid;

	public int getMemberid() {
		return memberid;
	}

	public void setMemberid(int memberid) {
		this.memberid = memberid;
	}
}
