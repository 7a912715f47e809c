/*
 * Reply type whose datas list holds ApkInfo rows for ApkInfoDao calls.
 */
package com.velrinix.rpc;

import com.velrinix.entity.ApkInfo;

public class ApkInfoRpc extends ListRpcSerializable<ApkInfo> {

}
