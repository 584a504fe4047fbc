/*
 * Stores menu items in the FoodItemTable of a local SQLite database and tracks which ones the user
 * has picked, with how many and at what cost. Every method opens the shared CommonDBHelper
 * instance, works on the database it returns, and closes it again before returning, so no
 * connection is held between calls. Items are added with a zero count and not selected. Count or
 * flag updates later mark them selected, and the selected rows feed the selected list and the
 * summed totals. All values, numbers included, are written and read as text, and rows are read by
 * column position as laid out in CREATE_FOOD_ITEM_TABLE.
 */
package com.zalrovia.nyx.dbadapter;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalrovia.nyx.model.MenuItemsContentModel;

import java.util.ArrayList;

public class FoodItemDBAdapter implements TableConstants
{
	/**
	 * Adds one row from the model, with the count, the selected flag and both cost totals starting
	 * as the text "0", so the item is not picked until updateItemCount or updateIsItemSelected
	 * changes it. The hotel name is a fixed value here. Nothing checks for an existing item_id, so
	 * a second call with the same id adds a second row; checkFoodRecordExists can tell whether one
	 * is already stored.
	 */
	public void insertFoodItem(MenuItemsContentModel foodItemModel)
	{
		CommonDBHelper.getInstance().open();
		ContentValues initialValues = new ContentValues();
		initialValues.put(ITEM_ID, foodItemModel.itemid);
		initialValues.put(ITEM_NAME, foodItemModel.name);
		initialValues.put(ITEM_COST, foodItemModel.cost);
		initialValues.put(ITEM_COUNT, "" + 0);    //initially item count set as 0
		initialValues.put(ITEM_CATEGORY_ID, foodItemModel.itemcategoryid);
		initialValues.put(ITEM_HOTEL_ID, foodItemModel.hotelid);
		initialValues.put(ITEM_HOTEL_NAME, "Test");
		initialValues.put(IS_ITEM_SELECTED, "" + 0);
		initialValues.put(TOTAL_COST, "" + 0);
		initialValues.put(ITEM_TOTAL_COST, "" + 0);
		CommonDBHelper.getInstance().getDb().insert(FOOD_ITEM_TABLE, null, initialValues);
		CommonDBHelper.getInstance().close();
	}


	/**
	 * Returns every row of the given category, or an empty list when none match. Indexes 1 to 4
	 * map to item_id, item_name, item_cost and item_count as laid out by CREATE_FOOD_ITEM_TABLE,
	 * and the category id is not copied into the models.
	 */
	public ArrayList<MenuItemsContentModel> getFoodItems(String category_id)
	{

		CommonDBHelper.getInstance().open();
		ArrayList<MenuItemsContentModel> foodItemModels = new ArrayList<MenuItemsContentModel>();
		String query = "SELECT * FROM " + FOOD_ITEM_TABLE + " WHERE " + ITEM_CATEGORY_ID + " = ?";
		Cursor cursor = CommonDBHelper.getInstance().getDb().rawQuery(query, new String[] { String.valueOf(category_id) });
		if (cursor.moveToFirst())
		{
			do
			{
				MenuItemsContentModel foodItemModel = new MenuItemsContentModel();
				foodItemModel.itemid = cursor.getString(1);
				foodItemModel.name = cursor.getString(2);
				foodItemModel.cost = cursor.getString(3);
				foodItemModel.itemcount = cursor.getString(4);
				foodItemModels.add(foodItemModel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		CommonDBHelper.getInstance().close();
		return foodItemModels;
	}


	/**
	 * Returns the rows whose selected flag is the text '1', which updateItemCount sets; unlike
	 * getFoodItems, it also fills itemcategoryid from index 5.
	 */
	public ArrayList<MenuItemsContentModel> getSelectedFoodItems()
	{
		CommonDBHelper.getInstance().open();
		ArrayList<MenuItemsContentModel> foodItemModels = new ArrayList<MenuItemsContentModel>();
		String query = "SELECT * FROM " + FOOD_ITEM_TABLE + " WHERE " + IS_ITEM_SELECTED + " = '1'";
		Cursor cursor = CommonDBHelper.getInstance().getDb().rawQuery(query, null);
		if (cursor.moveToFirst())
		{
			do
			{
				MenuItemsContentModel foodItemModel = new MenuItemsContentModel();
				foodItemModel.itemid = cursor.getString(1);
				foodItemModel.name = cursor.getString(2);
				foodItemModel.cost = cursor.getString(3);
				foodItemModel.itemcount = cursor.getString(4);
				foodItemModel.itemcategoryid = cursor.getString(5);
				foodItemModels.add(foodItemModel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		CommonDBHelper.getInstance().close();
		return foodItemModels;
	}

	/**
	 * True when at least one row carries the given hotel id; the literal table and column names
	 * match FOOD_ITEM_TABLE and ITEM_HOTEL_ID.
	 */
	public boolean checkRecordExists(String hotelId)
	{
		CommonDBHelper.getInstance().open();
		String Query = "SELECT * FROM FoodItemTable WHERE item_hotel_id = ?";
		Cursor cursor = CommonDBHelper.getInstance().getDb().rawQuery(Query, new String[] { String.valueOf(hotelId) });
		if (cursor.getCount() <= 0)
		{
			cursor.close();
			CommonDBHelper.getInstance().close();
			return false;
		}
		cursor.close();
		CommonDBHelper.getInstance().close();
		return true;
	}

	/**
	 * True when a row with this item_id is stored, false when there is no match.
	 */
	public boolean checkFoodRecordExists(String itemId)
	{
		CommonDBHelper.getInstance().open();
		String Query = "SELECT * FROM FoodItemTable WHERE item_id = ?";
		Cursor cursor = CommonDBHelper.getInstance().getDb().rawQuery(Query, new String[] { String.valueOf(itemId) });
		if (cursor.getCount() <= 0)
		{
			cursor.close();
			CommonDBHelper.getInstance().close();
			return false;
		}
		cursor.close();
		CommonDBHelper.getInstance().close();
		return true;
	}

	/**
	 * Refreshes name, cost and category from a newer model while keeping the stored count, so a
	 * user's pick survives the refresh; the selected flag and totals are left as they are.
	 * getFoodItem runs first and does its own open and close before this method opens the helper
	 * again. If no row has this id, the update changes zero rows.
	 */
	public void updateFoodItem(String itemId, MenuItemsContentModel foodItemOnlineModel)
	{
		MenuItemsContentModel foodItemModel = getFoodItem(itemId);

		CommonDBHelper.getInstance().open();
		ContentValues args = new ContentValues();
		args.put(ITEM_NAME, foodItemOnlineModel.name);
		args.put(ITEM_COST, foodItemOnlineModel.cost);
		args.put(ITEM_COUNT,foodItemModel.itemcount);
		args.put(ITEM_CATEGORY_ID, foodItemOnlineModel.itemcategoryid);
		CommonDBHelper.getInstance().getDb().update(FOOD_ITEM_TABLE, args, ITEM_ID + " = ?", new String[] { String.valueOf(itemId) });
		CommonDBHelper.getInstance().close();
	}

	/**
	 * Looks up one item by item_id. When several rows share the id, the loop overwrites the same
	 * model each time, so the last row wins. When none match, the fresh model comes back with no
	 * field set by this method.
	 */
	public MenuItemsContentModel getFoodItem(String itemId)
	{

		CommonDBHelper.getInstance().open();
		MenuItemsContentModel foodItemModel = new MenuItemsContentModel();
		String query = "SELECT * FROM " + FOOD_ITEM_TABLE + " WHERE " + ITEM_ID + " = ?";
		Cursor cursor = CommonDBHelper.getInstance().getDb().rawQuery(query, new String[] { String.valueOf(itemId) });
		if (cursor.moveToFirst())
		{
			do
			{
				foodItemModel.itemid = cursor.getString(1);
				foodItemModel.name = cursor.getString(2);
				foodItemModel.cost = cursor.getString(3);
				foodItemModel.itemcount = cursor.getString(4);
			} while (cursor.moveToNext());
		}
		cursor.close();
		CommonDBHelper.getInstance().close();
		return foodItemModel;
	}

	/**
	 * Stores the new count and marks the row selected in the same update, so even a count of "0"
	 * leaves it selected until updateIsItemSelected clears the flag.
	 */
	public void updateItemCount(String itemCount, String itemId)
	{
		CommonDBHelper.getInstance().open();
		ContentValues args = new ContentValues();
		args.put(ITEM_COUNT, itemCount);
		args.put(IS_ITEM_SELECTED, "1");
		CommonDBHelper.getInstance().getDb().update(FOOD_ITEM_TABLE, args, ITEM_ID + " = ?", new String[] { String.valueOf(itemId) });
		CommonDBHelper.getInstance().close();
	}

	/**
	 * Writes total_cost, the column that getTotalCost sums over selected rows.
	 */
	public void updateTotalCost(String totalCost, String itemId)
	{
		CommonDBHelper.getInstance().open();
		ContentValues args = new ContentValues();
		args.put(TOTAL_COST, totalCost);
		CommonDBHelper.getInstance().getDb().update(FOOD_ITEM_TABLE, args, ITEM_ID + " = ?", new String[] { String.valueOf(itemId) });
		CommonDBHelper.getInstance().close();
	}

	/**
	 * Sets the selected flag as given; only the text "1" counts as selected for
	 * getSelectedFoodItems and for both totals.
	 */
	public void updateIsItemSelected(String isItemSelected, String itemId)
	{
		CommonDBHelper.getInstance().open();
		ContentValues args = new ContentValues();
		args.put(IS_ITEM_SELECTED, isItemSelected);
		CommonDBHelper.getInstance().getDb().update(FOOD_ITEM_TABLE, args, ITEM_ID + " = ?", new String[] { String.valueOf(itemId) });
		CommonDBHelper.getInstance().close();
	}

	/**
	 * Sums total_cost over the selected rows and formats the sum to two decimals, so totals "12.5"
	 * and "7" give "19.50". The default "0.00" is kept when the cursor has no row.
	 */
	public String getTotalCost()
	{
		String totalCost = "0.00";
		CommonDBHelper.getInstance().open();
		Cursor c = null;
		try
		{
			String query = " SELECT SUM (total_cost) FROM " + FOOD_ITEM_TABLE + " WHERE " + IS_ITEM_SELECTED + " = '1'";
			c = CommonDBHelper.getInstance().getDb().rawQuery(query, null);

			if (c != null && c.getCount() > 0 && c.moveToFirst())
			{
				totalCost = String.format("%.2f", c.getDouble(0));
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (!c.isClosed())
			{
				c.close();
			}

		}
		CommonDBHelper.getInstance().close();
		return totalCost;
	}

	/**
	 * Adds up item_count over the selected rows. The sum is also formatted with two decimals, so
	 * counts "2" and "3" give "5.00", while "0" is kept when no row comes back.
	 */
	public String getTotalItems()
	{
		String totalItems = "0";
		CommonDBHelper.getInstance().open();
		Cursor c = null;
		try
		{
			String query = " SELECT SUM (" + ITEM_COUNT + ") FROM " + FOOD_ITEM_TABLE + " WHERE " + IS_ITEM_SELECTED + " = '1'";
			c = CommonDBHelper.getInstance().getDb().rawQuery(query, null);

			if (c != null && c.getCount() > 0 && c.moveToFirst())
			{
				totalItems = String.format("%.2f", c.getDouble(0));
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (!c.isClosed())
			{
				c.close();
			}

		}
		CommonDBHelper.getInstance().close();
		return totalItems;
	}

	/**
	 * Returns the item_count text of the first row with this item_id, or "0" when the id is not
	 * stored.
	 */
	public String getItemCount(String itemId)
	{
		CommonDBHelper.getInstance().open();
		String query = "SELECT * FROM " + FOOD_ITEM_TABLE + " WHERE " + ITEM_ID + " = ?";
		Cursor cursor = CommonDBHelper.getInstance().getDb().rawQuery(query, new String[] { String.valueOf(itemId) });
		String itemCount;
		if (cursor.moveToFirst())
		{
			itemCount = cursor.getString(4);
			cursor.close();
			CommonDBHelper.getInstance().close();
		}
		else
		{

			cursor.close();
			CommonDBHelper.getInstance().close();
			return "0";
		}
		return itemCount;
	}

	/**
	 * Returns the text at index 3 of the first row with this item_id, which CREATE_FOOD_ITEM_TABLE
	 * places at item_cost, or "0" when no row matches.
	 */
	public String getItemTotalCost(String itemId)
	{
		CommonDBHelper.getInstance().open();
		String query = "SELECT * FROM " + FOOD_ITEM_TABLE + " WHERE " + ITEM_ID + " = ?";
		Cursor cursor = CommonDBHelper.getInstance().getDb().rawQuery(query, new String[] { String.valueOf(itemId) });
		String itemTotalCost;
		if (cursor.moveToFirst())
		{
			itemTotalCost = cursor.getString(3);
			cursor.close();
			CommonDBHelper.getInstance().close();
		}
		else
		{

			cursor.close();
			CommonDBHelper.getInstance().close();
			return "0";
		}
		return itemTotalCost;
	}

}
