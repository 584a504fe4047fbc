/*
 * Holds the table and column names that both adapters share by implementing this interface, plus
 * the statements that create the two tables.
 */
package com.zalrovia.nyx.dbadapter;

public interface TableConstants
{
	public static final String FOOD_ITEM_TABLE = "FoodItemTable";
	public static final String ORDER_TABLE = "OrderTable";

	/**
	 * Integer primary key at position 0 in both tables, so SQLite assigns it when an insert omits
	 * it and the stored fields start at cursor index 1.
	 */
	public static final String KEY_ID = "id";
	public static final String ITEM_ID = "item_id";
	public static final String ITEM_NAME = "item_name";
	public static final String ITEM_COST = "item_cost";
	public static final String ITEM_COUNT = "item_count";
	public static final String ITEM_CATEGORY_ID = "item_category_id";
	public static final String ITEM_HOTEL_ID = "item_hotel_id";
	public static final String IS_ITEM_SELECTED = "is_item_selected";
	public static final String TOTAL_COST = "total_cost";
	public static final String ITEM_HOTEL_NAME = "item_hotel_name";
	public static final String ITEM_TOTAL_COST = "item_total_cost";
	public static final String MASTER_ORDER_ID = "master_order_id";

	/**
	 * This column order fixes the positions the adapters read with cursor.getString, from id at 0
	 * through item_total_cost at 10; reordering or inserting a column shifts those indexes. Every
	 * field is TEXT, so counts and costs are stored as strings.
	 */
	public static final String CREATE_FOOD_ITEM_TABLE = "CREATE TABLE IF NOT EXISTS FoodItemTable(" + KEY_ID + " INTEGER PRIMARY KEY," + ITEM_ID + " TEXT,"
			+ ITEM_NAME + " TEXT," + ITEM_COST + " TEXT," + ITEM_COUNT + " TEXT," + ITEM_CATEGORY_ID
			+ " TEXT," + ITEM_HOTEL_ID + " TEXT," + IS_ITEM_SELECTED + " TEXT," + TOTAL_COST
			+ " TEXT," + ITEM_HOTEL_NAME + " TEXT,"
			+ ITEM_TOTAL_COST + " TEXT" + ")";

	/**
	 * Positions run id 0, item_id 1, item_name 2, master_order_id 3 and item_count 4, matching the
	 * indexes OrderDBAdapter reads.
	 */
	public static final String CREATE_ORDER_TABLE = "CREATE TABLE IF NOT EXISTS OrderTable(" + KEY_ID + " INTEGER PRIMARY KEY," + ITEM_ID + " TEXT,"
			+ ITEM_NAME + " TEXT," + MASTER_ORDER_ID + " TEXT," + ITEM_COUNT + " TEXT" + ")";
}
