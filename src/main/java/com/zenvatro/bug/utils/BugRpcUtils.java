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
	@SuppressWarnings("unchecked")
	public static <T> T getBugsDao(String path, String key, Class<T> dao) {

		T o;
		try {
			URL url2 = new URL(path);
			HttpJsonRpcClientTransport t = new HttpJsonRpcClientTransport(url2);
			// The type checker allows only the bug service's own types as a call's arguments and
			// reply.
			JsonRpcInvoker i = new JsonRpcInvoker(new TypeChecker() {
				@Override
				public boolean isValidType(Class<?> clazz) {
					return clazz.getName().startsWith("com.zenvatro.bug.");
				}
			}, 0);
			// The returned proxy sends each interface call over HTTP under the given service key.
			o = (T) i.get(t, key, dao);
		} catch (MalformedURLException e) {

			e.printStackTrace();
			// Only a malformed path gives null; callers must check before use.
			o = null;
		}
		return o;
	}
}
