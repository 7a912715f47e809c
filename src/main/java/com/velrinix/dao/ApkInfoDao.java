/*
 * Declares paging applications by category, plus per-id down and view calls.
 */
package com.velrinix.dao;

import com.velrinix.rpc.ApkInfoRpc;

public interface ApkInfoDao {

	ApkInfoRpc pageBy(int category, int size, int curpage);

	ApkInfoRpc down(int id);

	ApkInfoRpc view(int id);
}
