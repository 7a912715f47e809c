/*
 * Stand-in for the JSON-RPC library, which no registry serves: a dynamic proxy whose calls are
 * sent as {"id", "method": "handle.method", "params": [...]} and whose "result" comes back as the
 * method's return type; an "error" reply throws.
 */
package org.json.rpc.client;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.rpc.commons.AllowAllTypeChecker;
import org.json.rpc.commons.TypeChecker;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class JsonRpcInvoker {

	private final Gson gson = new Gson();

	private final TypeChecker typeChecker;

	private final AtomicInteger nextId;

	public JsonRpcInvoker() {
		this(new AllowAllTypeChecker(), 0);
	}

	/**
	 * @param firstId the id of the first request; each further request takes the next one
	 */
	public JsonRpcInvoker(TypeChecker typeChecker, int firstId) {
		this.typeChecker = typeChecker;
		this.nextId = new AtomicInteger(firstId);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(final HttpJsonRpcClientTransport transport, final String handle, Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					if (method.getDeclaringClass() == Object.class) {
						return method.invoke(this, args);
					}
					return invoke(transport, handle, method, args == null ? new Object[0] : args);
				});
	}

	private Object invoke(HttpJsonRpcClientTransport transport, String handle, Method method,
			Object[] args) throws Exception {
		JsonArray params = new JsonArray();
		for (Object arg : args) {
			check(arg == null ? Object.class : arg.getClass());
			params.add(gson.toJsonTree(arg));
		}
		check(method.getReturnType());
		JsonObject request = new JsonObject();
		request.addProperty("id", nextId.getAndIncrement());
		request.addProperty("method", handle + "." + method.getName());
		request.add("params", params);
		JsonObject reply = gson.fromJson(transport.call(gson.toJson(request)), JsonObject.class);
		if (reply.has("error") && !reply.get("error").isJsonNull()) {
			throw new IllegalStateException("JSON-RPC error from " + handle + "." + method.getName()
					+ ": " + reply.get("error"));
		}
		return gson.fromJson(reply.get("result"), method.getGenericReturnType());
	}

	private void check(Class<?> clazz) {
		if (!typeChecker.isValidType(clazz)) {
			throw new IllegalArgumentException("type not allowed in a remote call: " + clazz.getName());
		}
	}
}
