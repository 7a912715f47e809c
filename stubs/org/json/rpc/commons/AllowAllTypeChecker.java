/*
 * Stand-in for the JSON-RPC library, which no registry serves: lets every class cross a remote
 * call.
 */
package org.json.rpc.commons;

public class AllowAllTypeChecker implements TypeChecker {

	@Override
	public boolean isValidType(Class<?> clazz) {
		return true;
	}
}
