package com.zalrovia.nyx.dbadapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one SQLite database, holding FoodItemTable and OrderTable. The adapters open it
 * before each statement and close it after.
 */
public class CommonDBHelper extends SQLiteOpenHelper implements TableConstants {
    private static final String DATABASE_NAME = "nyx.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Null until init runs. getInstance returns it as it is, so a caller that comes before init
     * gets null.
     */
    private static CommonDBHelper instance;
    private SQLiteDatabase db;

    private CommonDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called once by the application with its context, before any screen uses the database.
     */
    public static void init(Context context) {
        // The application context is kept, so the helper never holds on to the activity or service
        // that called init.
        instance = new CommonDBHelper(context.getApplicationContext());
    }

    public static CommonDBHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_FOOD_ITEM_TABLE);
        db.execSQL(CREATE_ORDER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        // Each call replaces db. After close, getDb still returns the closed connection until open
        // runs again.
        db = getWritableDatabase();
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Empties both tables: the cart of the hotel chosen last and the stored orders.
     */
    public void truncateAllTables() {
        // Both deletes run on one open connection. A null where clause removes every row.
        open();
        db.delete(FOOD_ITEM_TABLE, null, null);
        db.delete(ORDER_TABLE, null, null);
        close();
    }
}
