package com.zenvatro.bug.utils;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.rpc.client.HttpJsonRpcClientTransport;
import org.json.rpc.client.JsonRpcInvoker;
import org.json.rpc.commons.TypeChecker;

public class BugRpcUtils {

	/**
	 * 服务器地址
	 */
	public static final String SERVERPATH = "http://bugserver.example/v1";

	/**
	 * 获取指定的BugDao
	 * 
	 * @param path 服务地址
	 * @param key 服务名
	 * @param dao 接口类型
	 * @return 代理对象, 地址无效时为null
	 */
	public static <T> T getBugsDao(String path, String key, Class<T> dao) {

		T proxy;
		try {
			HttpJsonRpcClientTransport transport = new HttpJsonRpcClientTransport(new URL(path));
			// The type checker allows only the bug service's own types as a call's arguments and
			// reply.
			JsonRpcInvoker invoker = new JsonRpcInvoker(new TypeChecker() {
				@Override
				public boolean isValidType(Class<?> clazz) {
					return clazz.getName().startsWith("com.zenvatro.bug.");
				}
			}, 0);
			// The returned proxy sends each interface call over HTTP under the given service key.
			proxy = invoker.get(transport, key, dao);
		} catch (MalformedURLException e) {

			e.printStackTrace();
			// Only a malformed path gives null; callers must check before use.
			proxy = null;
		}
		return proxy;
	}
}
