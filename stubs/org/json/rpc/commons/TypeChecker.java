/*
 * Stand-in for the JSON-RPC library, which no registry serves: decides which classes may cross a
 * remote call.
 */
package org.json.rpc.commons;

public interface TypeChecker {

	boolean isValidType(Class<?> clazz);
}
