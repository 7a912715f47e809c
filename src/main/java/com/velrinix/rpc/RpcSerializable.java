package com.velrinix.rpc;

import java.io.Serializable;

/**
 * Reply of a remote call: code tells its outcome.
 */
public class RpcSerializable implements Serializable {

	/**
	 * Stays 0 until set; each caller decides what a code value means.
	 */
	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
