/*
 * Records ordered items in OrderTable, grouped by a master order id, and reads them back either
 * for one order or as the list of distinct order ids. Each method opens the shared CommonDBHelper
 * and closes it before returning.
 */
package com.zalrovia.nyx.dbadapter;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalrovia.nyx.model.OrderItems;

import java.util.ArrayList;

public class OrderDBAdapter implements TableConstants
{
	/**
	 * Adds one line of an order; lines of the same order share one masterOrderID, and the id
	 * column is left out of the insert.
	 */
	public void insertOrderItems(OrderItems orderItems)
	{
		CommonDBHelper.getInstance().open();
		ContentValues initialValues = new ContentValues();
		initialValues.put(ITEM_ID, orderItems.itemid);
		initialValues.put(ITEM_NAME, orderItems.name);
		initialValues.put(MASTER_ORDER_ID, orderItems.masterOrderID);
		initialValues.put(ITEM_COUNT,orderItems.itemcount);
		CommonDBHelper.getInstance().getDb().insert(ORDER_TABLE, null, initialValues);
		CommonDBHelper.getInstance().close();
	}


	/**
	 * Returns the lines of one order. Indexes 1, 2 and 4 are item_id, item_name and item_count in
	 * CREATE_ORDER_TABLE, and the master id at index 3 is not copied back.
	 */
	public ArrayList<OrderItems> getOrderItems(String masterOrderId)
	{

		CommonDBHelper.getInstance().open();
		ArrayList<OrderItems> orderItemsArrayList = new ArrayList<OrderItems>();
		String query = "SELECT * FROM " + ORDER_TABLE + " WHERE " + MASTER_ORDER_ID + " = ?";
		Cursor cursor = CommonDBHelper.getInstance().getDb().rawQuery(query, new String[] { String.valueOf(masterOrderId) });
		if (cursor.moveToFirst())
		{
			do
			{
				OrderItems orderItems = new OrderItems();
				orderItems.itemid = cursor.getString(1);
				orderItems.name = cursor.getString(2);
				orderItems.itemcount = cursor.getString(4);
				orderItemsArrayList.add(orderItems);
			} while (cursor.moveToNext());
		}
		cursor.close();
		CommonDBHelper.getInstance().close();
		return orderItemsArrayList;
	}

	/**
	 * Each returned model carries only masterOrderID, one per distinct order, so the lines of an
	 * order have to be fetched with getOrderItems.
	 */
	public ArrayList<OrderItems> getAllOrderItems()
	{

		CommonDBHelper.getInstance().open();
		ArrayList<OrderItems> orderItemsArrayList = new ArrayList<OrderItems>();
		String query = "SELECT DISTINCT "+ MASTER_ORDER_ID +" FROM " + ORDER_TABLE ;
		Cursor cursor = CommonDBHelper.getInstance().getDb().rawQuery(query, null);
		if (cursor.moveToFirst())
		{
			do
			{
				OrderItems orderItems = new OrderItems();
				orderItems.masterOrderID = cursor.getString(0);
				orderItemsArrayList.add(orderItems);
			} while (cursor.moveToNext());
		}
		cursor.close();
		CommonDBHelper.getInstance().close();
		return orderItemsArrayList;
	}


}
