/*
 * Stand-in for the two JSON-RPC servers that can't be had here (the data service and the bug
 * service): a small JSON-RPC server on the JDK's HttpServer, on loopback, exporting objects by
 * handle. A request {"id", "method": "handle.method", "params": [...]} calls that method of the
 * object exported under handle; the reply holds "result", or "error" when the call fails.
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class JsonRpcServer {

	private final Gson gson = new Gson();

	private final Map<String, Object> exported = new ConcurrentHashMap<String, Object>();

	private final HttpServer server;

	/**
	 * Starts serving on the loopback port given, or on a free one for 0.
	 */
	public JsonRpcServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void export(String handle, Object target) {
		exported.put(handle, target);
	}

	/**
	 * Exports each object under its name, as the data service exports its DAO beans.
	 */
	public void exportAll(Map<String, ?> targets) {
		exported.putAll(targets);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		JsonObject reply = new JsonObject();
		try {
			JsonObject request = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8), JsonObject.class);
			reply.add("id", request.get("id"));
			reply.add("result", gson.toJsonTree(call(request.get("method").getAsString(),
					request.getAsJsonArray("params"))));
		} catch (Exception e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			JsonObject error = new JsonObject();
			error.addProperty("message", cause.toString());
			reply.add("error", error);
		}
		byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private Object call(String name, JsonArray params) throws Exception {
		int dot = name.lastIndexOf('.');
		Object target = dot < 0 ? null : exported.get(name.substring(0, dot));
		if (target == null) {
			throw new NoSuchMethodException("nothing exported for " + name);
		}
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(name.substring(dot + 1))
					&& method.getParameterCount() == params.size()) {
				Type[] types = method.getGenericParameterTypes();
				Object[] args = new Object[types.length];
				for (int i = 0; i < args.length; i++) {
					args[i] = gson.fromJson(params.get(i), types[i]);
				}
				return method.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}
}
