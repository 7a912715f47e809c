/*
 * Fixes the datas list of a reply to Member rows.
 */
package com.velrinix.rpc;

import com.velrinix.entity.Member;

public class MemberRpc extends ListRpcSerializable<Member> {

}
