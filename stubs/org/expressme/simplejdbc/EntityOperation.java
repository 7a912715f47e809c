/*
 * Stand-in for the simplejdbc library, which no registry serves: builds the INSERT of an entity
 * into the table named after its class in lower case, one column per field, the id left to the
 * database.
 */
package org.expressme.simplejdbc;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EntityOperation<T> {

	private final Class<T> entityClass;

	public EntityOperation(Class<T> entityClass) {
		this.entityClass = entityClass;
	}

	public SQLOperation insertEntity(T entity) throws IllegalAccessException {
		StringBuilder columns = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		for (Field field : entityClass.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("id")) {
				continue;
			}
			field.setAccessible(true);
			columns.append(columns.length() == 0 ? "" : ", ").append(field.getName());
			marks.append(marks.length() == 0 ? "?" : ", ?");
			params.add(field.get(entity));
		}
		String sql = "INSERT INTO " + entityClass.getSimpleName().toLowerCase() + " (" + columns
				+ ") VALUES (" + marks + ")";
		return new SQLOperation(sql, params.toArray());
	}
}
