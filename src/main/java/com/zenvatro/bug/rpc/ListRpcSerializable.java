package com.zenvatro.bug.rpc;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the bug service: code tells the outcome, datas the stored items.
 */
public class ListRpcSerializable<T> implements Serializable {

	private int code;

	/**
	 * Null until set; in the bug service's reply the stored item is at index 0.
	 */
	private List<T> datas;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public List<T> getDatas() {
		return datas;
	}

	public void setDatas(List<T> datas) {
		this.datas = datas;
	}
}
