/*
 * Drives the order screens under Robolectric with canned server replies, and checks the local
 * order store directly. The two role tests share pressFirstOrder. It sets the logged-in user in
 * Singleton and lets HomeActivity route to OrderListActivity. It then feeds a three-row order
 * list, clicks the first order's button, and expects an update post followed by a reload. Each
 * role test then checks only the endpoint and body of the first load. The store test inserts rows
 * into OrderDBAdapter and reads them back by order and by distinct order id.
 */
package com.zalrovia.nyx;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrovia.nyx.activity.HomeActivity;
import com.zalrovia.nyx.activity.OrderListActivity;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.dbadapter.OrderDBAdapter;
import com.zalrovia.nyx.model.OrderItems;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderTest extends AppTest {

    /**
     * Every row has the same item id, count and customer; only the order id and item name vary, so
     * any grouping in the list can come only from masterorderid.
     */
    private static String orderRow(String orderId, String item) {
        return "{\"masterorderid\":\"" + orderId + "\",\"itemid\":\"1\",\"itemname\":\"" + item + "\",\"itemcount\":\"2\","
                + "\"orderamount\":\"90\",\"name\":\"Asha\",\"address\":\"Main St\",\"phonenumber\":\"9000000002\"}";
    }

    /** Opens the agent's orders from home, checks the first order's row and presses its button. */
    private RecordedRequest pressFirstOrder(String userTypeId, String label) throws Exception {
        // This UserID comes back as hotelid=5 in the load body for both roles.
        Singleton.getInstance().UserID = "5";
        Singleton.getInstance().UserTypeID = userTypeId;
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // HomeActivity must start OrderListActivity for user types 2 and 4 alike.
        assertEquals(OrderListActivity.class, started(home));

        // Rows 100/Soup and 100/Rice share an order id, so the list shows two orders, and the
        // first of them holds two item lines.
        answer("{\"Orders\":[" + orderRow("100", "Soup") + "," + orderRow("101", "Tea") + "," + orderRow("100", "Rice") + "]}");
        OrderListActivity orders = Robolectric.setupActivity(OrderListActivity.class);
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.order_list);
        await(() -> list.getAdapter() != null);
        // The request is taken only once the adapter exists, so this is the initial list load
        // rather than the later reload.
        RecordedRequest load = server.takeRequest();
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Order ID -100", ((TextView) first.findViewById(R.id.order_id_txt)).getText().toString());
        assertEquals(2, ((LinearLayout) first.findViewById(R.id.order_items_ll)).getChildCount());
        Button action = (Button) first.findViewById(R.id.action_btn);
        assertEquals(label, action.getText().toString());

        // Two replies in order: the status for the update post, then an empty list for the reload,
        // which empties the adapter.
        answer("{\"status\":\"1\"}");
        answer("{\"Orders\":[]}");
        action.performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        RecordedRequest update = server.takeRequest();
        assertEquals("masterorderid=100", update.getBody().readUtf8());
        // The third request is the reload, sent to the same path as the first load.
        assertEquals(load.getPath(), server.takeRequest().getPath());
        // The update is posted to that same path and differs only by its masterorderid body.
        assertEquals(load.getPath(), update.getPath());
        return load;
    }

    @Test
    public void aHotelMarksItsOrderReady() throws Exception {
        // User type 2 gets a Ready button and loads from /order.php.
        RecordedRequest load = pressFirstOrder("2", "Ready");
        assertEquals("/order.php", load.getPath());
        assertEquals("hotelid=5", load.getBody().readUtf8());
    }

    @Test
    public void aDeliveryAgentMarksAReadyOrderDelivered() throws Exception {
        // User type 4 gets a Delivered button and /delivery.php, yet still sends hotelid.
        RecordedRequest load = pressFirstOrder("4", "Delivered");
        assertEquals("/delivery.php", load.getPath());
        assertEquals("hotelid=5", load.getBody().readUtf8());
    }

    @Test
    public void theOrderStoreGivesBackWhatItHolds() {
        OrderDBAdapter store = new OrderDBAdapter();
        String[][] rows = {{"100", "1", "Soup", "2"}, {"101", "2", "Tea", "1"}, {"100", "3", "Rice", "4"}};
        for (String[] r : rows) {
            OrderItems item = new OrderItems();
            item.masterOrderID = r[0];
            item.itemid = r[1];
            item.name = r[2];
            item.itemcount = r[3];
            store.insertOrderItems(item);
        }
        // Items for order 100 come back in insertion order, so index 1 is Rice with item id 3.
        List<OrderItems> first = store.getOrderItems("100");
        assertEquals(2, first.size());
        assertEquals("3", first.get(1).itemid);
        assertEquals("Rice", first.get(1).name);
        assertEquals("4", first.get(1).itemcount);
        // One entry per distinct order id, in first-seen order: 100, then 101.
        List<OrderItems> ids = store.getAllOrderItems();
        assertEquals(2, ids.size());
        assertEquals("100", ids.get(0).masterOrderID);
        assertEquals("101", ids.get(1).masterOrderID);
    }
}
