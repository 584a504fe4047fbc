/*
 * Loads orders for the session's UserID from one of two endpoints, chosen by whether UserTypeID is
 * "2". It groups the flat reply rows by masterorderid before handing them to
 * HotelAgentOrderListAdapter. The adapter calls back through onItemClicked, which sends the
 * matching update and reloads the whole list once any reply comes. isHotelAgent is fixed in
 * onCreate and decides both the endpoint and the adapter's mode. The list is loaded once in
 * onCreate and again only after an update.
 */
package com.zalrovia.nyx.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.zalrovia.nyx.R;
import com.zalrovia.nyx.adapter.HotelAgentOrderListAdapter;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.interfaces.RecyclerViewItemClickCallback;
import com.zalrovia.nyx.model.HotelAgentOrderListModel;
import com.zalrovia.nyx.model.OrderItems;
import com.zalrovia.nyx.model.OrderRootObject;
import com.zalrovia.nyx.restapi.ApiClient;
import com.zalrovia.nyx.restapi.ApiInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The orders of a hotel, to be marked ready, or the ready orders of a delivery agent, to be marked
 * delivered.
 */
public class OrderListActivity extends AppCompatActivity implements RecyclerViewItemClickCallback {
    private ProgressBar pDialog;
    private RecyclerView orderList;
    /**
     * True only when UserTypeID is "2"; every other type uses the delivery agent endpoint.
     */
    private boolean isHotelAgent;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        pDialog = (ProgressBar) findViewById(R.id.progressBar);
        orderList = (RecyclerView) findViewById(R.id.order_list);
        isHotelAgent = Singleton.getInstance().UserTypeID.equals("2");
        getOrderLists();
    }

    private void getOrderLists() {
        pDialog.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<OrderRootObject> call = isHotelAgent ? apiService.getHotelAgentOrders(Singleton.getInstance().UserID)
                : apiService.getDeliveryAgentOrders(Singleton.getInstance().UserID);
        call.enqueue(new Callback<OrderRootObject>() {
            @Override
            public void onResponse(Call<OrderRootObject> call, Response<OrderRootObject> response) {
                // error replies carry no body
                if (response.body() == null) {
                    pDialog.setVisibility(View.GONE);
                    return;
                }
                // One entry per order, in the order the rows arrive; each row is one item of it.
                LinkedHashMap<String, List<OrderItems>> orderMap = new LinkedHashMap<>();
                // For example, rows for orders A, B and A give {A: [two items], B: [one item]}
                // with A first, because a LinkedHashMap keeps keys in the order they were first
                // put.
                for (HotelAgentOrderListModel row : response.body().Orders) {
                    OrderItems orderItems = new OrderItems();
                    // Each row carries its order's name, address, phonenumber and amount, so every
                    // item in a group holds its own copy of them.
                    orderItems.masterOrderID = row.masterorderid;
                    orderItems.itemid = row.itemid;
                    orderItems.itemname = row.itemname;
                    orderItems.itemcount = row.itemcount;
                    orderItems.orderamount = row.orderamount;
                    orderItems.name = row.name;
                    orderItems.address = row.address;
                    orderItems.phonenumber = row.phonenumber;
                    // The group is created on the first row of each order id.
                    if (!orderMap.containsKey(row.masterorderid)) {
                        orderMap.put(row.masterorderid, new ArrayList<OrderItems>());
                    }
                    orderMap.get(row.masterorderid).add(orderItems);
                }
                // Each load builds a new adapter that replaces the old one, so an update shows by
                // rebuilding the whole list.
                HotelAgentOrderListAdapter orderListAdapter = new HotelAgentOrderListAdapter(OrderListActivity.this, orderMap,
                        OrderListActivity.this, isHotelAgent);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(OrderListActivity.this, LinearLayoutManager.VERTICAL,
                        false);
                orderList.setLayoutManager(mLayoutManager);
                orderList.setAdapter(orderListAdapter);
                pDialog.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OrderRootObject> call, Throwable t) {
                pDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The adapter passes the order id and "ready" or "delivered"; the list reloads once the
     * server has the new state.
     */
    @Override
    public void onItemClicked(String masterOrderId, String action) {
        pDialog.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Any action other than "ready" goes to updateDeliveryOrder.
        Call<JsonObject> call = action.equals("ready") ? apiService.updateOrder(masterOrderId)
                : apiService.updateDeliveryOrder(masterOrderId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e("response", response.body() + "Response");
                // The progress bar stays visible through the reload, because getOrderLists hides
                // it only when its own reply arrives. Any HTTP status counts as a reply here.
                getOrderLists();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure the list is not reloaded, and the order shows as it was.
                pDialog.setVisibility(View.GONE);
            }
        });
    }
}
