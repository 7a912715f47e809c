/*
 * Opens the local SQLite database "player" at version 1 and defines its single player table. When
 * the stored version is older, onUpgrade drops the table and its rows, then rebuilds it through
 * onCreate. SQL errors in either step are printed rather than thrown.
 */
package com.alrinix.androidplay.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBConnection extends SQLiteOpenHelper {

	private static String dbname = "player";
	private static int version = 1;

	public DBConnection(Context context) {
		super(context, dbname, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table player(id Integer primary key autoincrement,"
				+ "name  varchar(200) ,"
				+ "classify varchar(20))";

		try {
			db.execSQL(sql);
			System.out.println("表创建成功！");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql;
		try {
			sql = "drop table player";
			db.execSQL(sql);
			System.out.println("表删除成功！");
		} catch (SQLException e) {
			e.printStackTrace();
		}
		onCreate(db);
	}

}
