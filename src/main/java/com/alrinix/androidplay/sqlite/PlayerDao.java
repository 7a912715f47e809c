/*
 * Stores and searches rows of the player table through a DBConnection helper. Each call opens the
 * database at its start and closes it before returning.
 */
package com.alrinix.androidplay.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerDao implements IDao {

	private DBConnection conn;
	private SQLiteDatabase db;

	public PlayerDao(Context context) {
		conn = new DBConnection(context);
	}

	@Override
	public boolean save(String name, String classify) {
		// Stays true unless the insert throws an SQLException, which the caller then sees as
		// false.
		boolean flag = true;
		db = conn.getReadableDatabase();
		String sql = "insert into player (name ,classify) values(?,?)";

		try {
			db.execSQL(sql, new String[] { name, classify });
			System.out.println("保存成功~");
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;

		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;

	}

	@Override
	public List<Map<String, String>> findByName(String name,String classify) {
		String sql = "select * from player where name like ? and classify=?";
		db = conn.getReadableDatabase();
		List<Map<String, String>> lsmap = new ArrayList<Map<String, String>>();
		// The name is wrapped in wildcards for a substring match, so "ab" matches "cab"; classify
		// must match exactly.
		Cursor cursor = db.rawQuery(sql, new String[] { "%" + name + "%", classify });
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Only the name column is copied, so each map holds the single key "name".
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("name", cursor.getString(cursor
						.getColumnIndex("name")));
				lsmap.add(map2);
			}
			if (db != null) {
				db.close();
			}
			if (cursor != null) {
				cursor.close();
			}
			return lsmap;
		}
		return null;
	}

}
