/*
 * Walks the customer path under Robolectric: the hotel list, the menu where counts are chosen, and
 * the cart that places an order. Menu choices are kept in the local food-item table, so the cart
 * and a refreshed menu read them back. chooseInCart seeds that table directly so a test can start
 * from a filled cart.
 */
package com.zalrovia.nyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrovia.nyx.activity.CartActivity;
import com.zalrovia.nyx.activity.HomeActivity;
import com.zalrovia.nyx.activity.HotelMenuActivity;
import com.zalrovia.nyx.activity.LoginActivity;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.dbadapter.FoodItemDBAdapter;
import com.zalrovia.nyx.model.MenuItemsContentModel;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CustomerTest extends AppTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsHotelsAndAsksBeforeAClosedMenu() throws Exception {
        // Status 1 marks a hotel open and 0 closed; the closed one shows (Closed) in its status
        // text.
        answer("{\"Hotels\":[{\"userid\":\"5\",\"name\":\"Spice\",\"hotelstatus\":\"1\"},"
                + "{\"userid\":\"6\",\"name\":\"Moon\",\"hotelstatus\":\"0\"}]}");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.hotelList);
        await(() -> list.getAdapter() != null);
        assertEquals("/hotel.php", server.takeRequest().getPath());
        View open = row(list, 0);
        View closed = row(list, 1);
        assertEquals("Spice", ((TextView) open.findViewById(R.id.hotel_name_txt)).getText().toString());
        assertEquals("(Closed)", ((TextView) closed.findViewById(R.id.hotel_status_txt)).getText().toString());

        open.performClick();
        assertEquals(HotelMenuActivity.class, started(home));
        // Opening a hotel records its id as the session VendorId, which later menu and order
        // requests use.
        assertEquals("5", Singleton.getInstance().VendorId);

        closed.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The earlier start was already taken by started, so null here shows that a closed hotel
        // asks first and starts nothing.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dialog button's listener, which must happen before the menu activity is
        // started.
        idle();
        assertEquals(HotelMenuActivity.class, started(home));
        // Going ahead records the closed status in the session, and the cart checks it before
        // ordering.
        assertEquals("0", Singleton.getInstance().VendorStatus);
    }

    @Test
    public void countsChosenInTheMenuReachTheCart() throws Exception {
        Singleton.getInstance().VendorId = "5";
        answer("{\"Food_Items\":[{\"hotelid\":\"5\",\"itemid\":\"11\",\"itemcategoryid\":\"1\",\"name\":\"Fries\",\"cost\":\"60\","
                + "\"itemstatus\":\"1\",\"itemcount\":\"0\",\"total_cost\":\"0\",\"is_item_selected\":\"0\"},"
                + "{\"hotelid\":\"5\",\"itemid\":\"12\",\"itemcategoryid\":\"1\",\"name\":\"Dip\",\"cost\":\"20\","
                + "\"itemstatus\":\"1\",\"itemcount\":\"0\",\"total_cost\":\"0\",\"is_item_selected\":\"0\"}]}");
        HotelMenuActivity menu = Robolectric.setupActivity(HotelMenuActivity.class);
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.menu_list);
        await(() -> list.getAdapter() != null);
        // The menu asks for category 1 of the hotel in VendorId, with an empty userid because no
        // one is logged in.
        assertEquals("userid=&itemcategoryid=1&hotelid=5", server.takeRequest().getBody().readUtf8());
        View fries = row(list, 0);
        fries.findViewById(R.id.plus).performClick();
        fries.findViewById(R.id.plus).performClick();
        assertEquals("2", ((TextView) fries.findViewById(R.id.item_count_txt)).getText().toString());
        View dip = row(list, 1);
        dip.findViewById(R.id.plus).performClick();
        // Plus then minus brings Dip back to zero, so it drops out of the cart.
        dip.findViewById(R.id.minus).performClick();

        menu.findViewById(R.id.cart_btn).performClick();
        assertEquals(CartActivity.class, started(menu));
        CartActivity cart = Robolectric.setupActivity(CartActivity.class);
        assertEquals("2", text(cart, R.id.item_txt));
        // The cart, set up fresh, totals 2 Fries at 60 as the rupee sign, a space and 120, and
        // lists only one row.
        assertEquals("\u20B9 120", text(cart, R.id.total_amount_txt));
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.food_item_lists)).getAdapter().getItemCount());
    }

    /**
     * Puts one item in the local cart table as if it had been chosen in the menu: category 2,
     * hotel 5, the given count, and a total of count times cost, e.g. 3 × 40 = 120.
     */
    private static void chooseInCart(String itemId, String count, String cost) {
        FoodItemDBAdapter db = new FoodItemDBAdapter();
        MenuItemsContentModel item = new MenuItemsContentModel();
        item.itemid = itemId;
        item.itemcategoryid = "2";
        item.hotelid = "5";
        item.name = "Soup";
        item.cost = cost;
        db.insertFoodItem(item);
        db.updateItemCount(count, itemId);
        db.updateTotalCost("" + Integer.parseInt(count) * Integer.parseInt(cost), itemId);
    }

    @Test
    public void aMenuRefreshKeepsTheChosenCountAndMinusStopsAtZero() throws Exception {
        Singleton.getInstance().VendorId = "5";
        chooseInCart("11", "2", "60");
        // The server's copy has a new name and cost and a count of 0; the stored count of 2 is
        // kept, while the name comes from the server.
        answer("{\"Food_Items\":[{\"hotelid\":\"5\",\"itemid\":\"11\",\"itemcategoryid\":\"1\",\"name\":\"Fries XL\",\"cost\":\"70\","
                + "\"itemstatus\":\"1\",\"itemcount\":\"0\",\"total_cost\":\"0\",\"is_item_selected\":\"0\"}]}");
        HotelMenuActivity menu = Robolectric.setupActivity(HotelMenuActivity.class);
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.menu_list);
        await(() -> list.getAdapter() != null);
        View fries = row(list, 0);
        TextView count = (TextView) fries.findViewById(R.id.item_count_txt);
        assertEquals("Fries XL", ((TextView) fries.findViewById(R.id.item_title_txt)).getText().toString());
        assertEquals("2", count.getText().toString());
        // Three minus clicks from 2: two bring the count to 0 and the third leaves it there, and
        // at 0 the item is no longer selected in the table.
        for (int i = 0; i < 3; i++) {
            fries.findViewById(R.id.minus).performClick();
        }
        assertEquals("0", count.getText().toString());
        assertEquals("0", new FoodItemDBAdapter().getItemCount("11"));
        assertTrue(new FoodItemDBAdapter().getSelectedFoodItems().isEmpty());
    }

    @Test
    public void anOrderGoesOutWithTheCartUserAndHotel() throws Exception {
        Singleton.getInstance().UserID = "9";
        Singleton.getInstance().VendorId = "5";
        Singleton.getInstance().VendorStatus = "1";
        chooseInCart("21", "3", "40");
        CartActivity cart = Robolectric.setupActivity(CartActivity.class);
        // A 500 on the order shows a retry toast and no dialog; that request is taken before the
        // successful one is read.
        server.enqueue(new MockResponse().setResponseCode(500));
        cart.findViewById(R.id.textView_proceed).performClick();
        await(() -> "Your order was not placed, try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ShadowDialog.getLatestDialog());
        server.takeRequest();
        answer("{\"status\":\"1\",\"message\":\"placed\"}");
        cart.findViewById(R.id.textView_proceed).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        RecordedRequest order = server.takeRequest();
        assertEquals("/order.php", order.getPath());
        // The order goes to /order.php as JSON: the session user and hotel, the amount as 120.0
        // from 3 × 40, and each item's category, id and count.
        assertEquals("{\"userid\":\"9\",\"hotelid\":\"5\",\"orderamount\":\"120.0\","
                + "\"items\":[{\"itemcategoryid\":\"2\",\"itemid\":\"21\",\"count\":\"3\"}]}", order.getBody().readUtf8());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the confirm listener, which empties the cart table and returns to home.
        idle();
        assertTrue(new FoodItemDBAdapter().getSelectedFoodItems().isEmpty());
        assertEquals(HomeActivity.class, started(cart));
    }

    @Test
    public void proceedNeedsALoginAnOpenHotelAndItems() throws Exception {
        chooseInCart("21", "1", "40");
        Singleton.getInstance().VendorStatus = "0";
        CartActivity cart = Robolectric.setupActivity(CartActivity.class);
        cart.findViewById(R.id.textView_proceed).performClick();
        // With no UserID, proceed sends the user to login, even though the hotel is closed.
        assertEquals(LoginActivity.class, started(cart));

        Singleton.getInstance().UserID = "9";
        cart.findViewById(R.id.textView_proceed).performClick();
        assertEquals("your cart is empty or the hotel is closed", ShadowToast.getTextOfLatestToast());
        // Once logged in, the closed hotel blocks the order with a toast, and no request at all
        // was made in this test.
        assertEquals(0, server.getRequestCount());
    }
}
