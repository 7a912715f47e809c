/*
 * Builds a client proxy of the given interface type for a named JSON-RPC service over HTTP, with a
 * fresh transport for each call. Any failure is printed and yields null.
 */
package com.alrinix.androidplay.util;

import java.net.URL;

import org.json.rpc.client.HttpJsonRpcClientTransport;
import org.json.rpc.client.JsonRpcInvoker;

public class RpcUtils {
	static String  url="http://rpc.example:8080/service/v1";
	public static<T> T getDao(String name,Class<T> cl){
		T t=null;
		try {
			HttpJsonRpcClientTransport tp = new HttpJsonRpcClientTransport(new URL(url));
			JsonRpcInvoker invoker = new JsonRpcInvoker();
			t = invoker.get(tp, name, cl);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}
}
