package com.velrinix.rpc;

import java.util.List;

/**
 * Reply of a remote call that carries rows.
 */
public class ListRpcSerializable<T> extends RpcSerializable {

	/**
	 * A null here marks rows that could not be read, and EhCacheSupport.put does not keep such a
	 * page.
	 */
	private List<T> datas;

	public List<T> getDatas() {
		return datas;
	}

	public void setDatas(List<T> datas) {
		this.datas = datas;
	}
}
