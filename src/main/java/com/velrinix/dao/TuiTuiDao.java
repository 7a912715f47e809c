/*
 * Declares a pageByNew query over TuiTui entries and adding one entry.
 */
package com.velrinix.dao;

import com.velrinix.entity.TuiTui;
import com.velrinix.rpc.RpcSerializable;
import com.velrinix.rpc.TuiTuiRpc;

public interface TuiTuiDao {

	TuiTuiRpc pageByNew(int size, int curpage);

	RpcSerializable add(TuiTui tuiTui);
}
