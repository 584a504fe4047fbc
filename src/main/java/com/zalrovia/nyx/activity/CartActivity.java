/*
 * Shows the cart held in the local database, totals it, and places the order. onCreate loads the
 * rows and totals, and MenuListAdapter reports count changes back through onFoodCountChanged so
 * the totals are recomputed. Proceed sends a signed-out user (UserID "0" or empty) to login.
 * Otherwise it places the order only when the cart has rows and VendorStatus is "1". After a
 * confirmed order, the user's tap clears all local tables and returns to HomeActivity.
 */
package com.zalrovia.nyx.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrovia.nyx.R;
import com.zalrovia.nyx.adapter.MenuListAdapter;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.dbadapter.CommonDBHelper;
import com.zalrovia.nyx.dbadapter.FoodItemDBAdapter;
import com.zalrovia.nyx.interfaces.FoodCountListener;
import com.zalrovia.nyx.model.FoodItems;
import com.zalrovia.nyx.model.MenuItemsContentModel;
import com.zalrovia.nyx.model.OrderRequest;
import com.zalrovia.nyx.model.OrderResponse;
import com.zalrovia.nyx.restapi.ApiClient;
import com.zalrovia.nyx.restapi.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivity extends AppCompatActivity implements FoodCountListener {

    private RecyclerView food_item_lists;
    private TextView total_items_txt;
    private TextView total_items_cost_txt;
    private TextView vat_txt;
    private TextView discount_txt;
    private TextView total_cost_txt;
    private TextView textView_proceed;
    private ProgressBar progressBar;
    private List<MenuItemsContentModel> menuListDataModels;
    private ImageView arrowBack;
    private FoodItemDBAdapter foodItemDBAdapter;
    private TextView vendorName_txt;
    /**
     * Written by calculateTotalCost and read by buildOrderData, so the order amount is the total
     * from the last recalculation.
     */
    private double totalCost;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        food_item_lists = (RecyclerView) findViewById(R.id.food_item_lists);
        total_items_txt = (TextView) findViewById(R.id.item_txt);
        total_items_cost_txt = (TextView) findViewById(R.id.item_total_txt);
        vat_txt = (TextView) findViewById(R.id.tax_txt);
        discount_txt = (TextView) findViewById(R.id.discount_txt);
        total_cost_txt = (TextView) findViewById(R.id.total_amount_txt);
        textView_proceed = (TextView) findViewById(R.id.textView_proceed);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        arrowBack = (ImageView) findViewById(R.id.arrow);
        vendorName_txt = (TextView) findViewById(R.id.vendor_name_txt);

        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Placeholder until displayFoodItems replaces it with the database rows later in onCreate.
        menuListDataModels = new ArrayList<>();

        textView_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Singleton.getInstance().UserID.equals("0") || Singleton.getInstance().UserID.equals("")){
                    Intent login = new Intent(CartActivity.this, LoginActivity.class);
                    startActivity(login);
                }else{

                    // VendorStatus is compared ignoring case, and "1" is treated as the hotel
                    // being open.
                    if (menuListDataModels.size() > 0 && Singleton.getInstance().VendorStatus.equalsIgnoreCase("1")){
                        createOrder();
                    }else{
                        Toast.makeText(CartActivity.this, "your cart is empty or the hotel is closed", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
        // The adapter must exist before displayFoodItems and calculateTotalCost, which both read
        // through it.
        foodItemDBAdapter = new FoodItemDBAdapter();
        displayFoodItems();
        calculateTotalCost();
    }

    private void createOrder() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // The request body is built at click time from the current rows and totalCost.
        Call<OrderResponse> call = apiService.createOrder(buildOrderData());
        call.enqueue(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                Log.e("response", String.valueOf(response.body()) + "");
                // Only a "status" of "1" means the order was placed; error replies carry no body.
                if (response.body() == null || !"1".equals(response.body().status)) {
                    Toast.makeText(CartActivity.this, "Your order was not placed, try again", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                AlertDialog.Builder builder;
                // Uses the Material alert theme on API 21 and up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(CartActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(CartActivity.this);
                }
                builder.setMessage("Your order has been successfully placed!")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The cart is cleared only after the user acknowledges the dialog.
                                // Because the dialog is made non-cancelable right after show, it
                                // can only be dismissed through this button.
                                CommonDBHelper.getInstance().truncateAllTables();
                                Intent home = new Intent(CartActivity.this, HomeActivity.class);
                                startActivity(home);
                                finish();
                            }
                        })
                        .show().setCancelable(false);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                Toast.makeText(CartActivity.this, "Your order was not placed, try again", Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the order from the Singleton user and vendor ids, totalCost and one FoodItems per
     * cart row.
     */
    private OrderRequest buildOrderData() {
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.userid = Singleton.getInstance().UserID;
        orderRequest.hotelid = Singleton.getInstance().VendorId;
        // String concatenation keeps the double form, so a total of 250 is sent as "250.0".
        orderRequest.orderamount = "" + totalCost;
        orderRequest.items  = new ArrayList<>();
        for (int i = 0; i < menuListDataModels.size(); i++){
            FoodItems foodItems = new FoodItems();
            foodItems.itemid = menuListDataModels.get(i).itemid;
            foodItems.itemcategoryid = menuListDataModels.get(i).itemcategoryid;
            // Each row's count is copied as it stands in menuListDataModels.
            foodItems.count = menuListDataModels.get(i).itemcount;
            orderRequest.items.add(foodItems);
        }
        return orderRequest;
    }

    /**
     * The database returns strings that are parsed as doubles. The item total is shown with
     * decimals, while the grand total is cast to int, which truncates: 249.5 shows as "₹ 249.5"
     * and "₹ 249".
     */
    private void calculateTotalCost() {
        double totalItems = Double.parseDouble(foodItemDBAdapter.getTotalItems());
        totalCost = Double.parseDouble(foodItemDBAdapter.getTotalCost());
        total_items_cost_txt.setText("\u20B9 " + totalCost);
        total_items_txt.setText("" + (int) totalItems);
        total_cost_txt.setText("\u20B9 "+ (int) totalCost);
    }

    private void displayFoodItems() {
        // The same list object is given to the adapter and later read by buildOrderData.
        menuListDataModels = foodItemDBAdapter.getSelectedFoodItems();
        MenuListAdapter menuListAdapter = new MenuListAdapter(this, menuListDataModels, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        food_item_lists.setLayoutManager(mLayoutManager);
        food_item_lists.setAdapter(menuListAdapter);
        // The vendor name label is set to a fixed text, not read from the cart.
        vendorName_txt.setText("NYX");
    }

    /**
     * Called by MenuListAdapter when a count changes. It only recomputes the totals from the
     * database and does not reload the rows.
     */
    @Override
    public void onFoodCountChanged() {
        calculateTotalCost();
    }
}
