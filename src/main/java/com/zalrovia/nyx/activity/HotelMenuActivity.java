/*
 * Shows the menu of the hotel in the session's VendorId one food type at a time, chosen in a
 * spinner. Each selection fetches that type from the server and writes every returned item into
 * the table through FoodItemDBAdapter. Rows that already exist are updated, and new ones are
 * inserted. The list on screen is then built from the table, not from the reply. MenuListAdapter
 * gets this activity as its FoodCountListener, and the cart button opens CartActivity.
 */
package com.zalrovia.nyx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.zalrovia.nyx.R;
import com.zalrovia.nyx.adapter.CommonSpinnerAdapter;
import com.zalrovia.nyx.adapter.MenuListAdapter;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.dbadapter.FoodItemDBAdapter;
import com.zalrovia.nyx.interfaces.FoodCountListener;
import com.zalrovia.nyx.model.MenuItemsContentModel;
import com.zalrovia.nyx.model.MenuItemsModel;
import com.zalrovia.nyx.restapi.ApiClient;
import com.zalrovia.nyx.restapi.ApiInterface;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chosen hotel's menu by food type. Served items are kept in FoodItemTable, so the counts
 * picked here are what the cart reads.
 */
public class HotelMenuActivity extends AppCompatActivity implements FoodCountListener {
    private Spinner foodTypeSpn;
    private ProgressBar progressBar;
    private RecyclerView menuList;
    private Button cartBtn;
    private FoodItemDBAdapter foodItemDBAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_menu);
        foodTypeSpn = (Spinner) findViewById(R.id.food_type_spn);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        menuList = (RecyclerView) findViewById(R.id.menu_list);
        cartBtn = (Button) findViewById(R.id.cart_btn);
        // One database adapter is kept for the activity's whole life and shared by every fetch and
        // display.
        foodItemDBAdapter = new FoodItemDBAdapter();

        // As in AddFoodActivity, the spinner position plus one is the food type.
        ArrayList<String> foodTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.food_types)));
        // Once the adapter is set, the spinner selects position 0 when it is laid out. That fires
        // onItemSelected and loads type "1" with no separate first call.
        foodTypeSpn.setAdapter(new CommonSpinnerAdapter(this, foodTypes, 0));
        foodTypeSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, choosing the third entry, position 2, asks for category "3".
                getMenuItems("" + (position + 1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        cartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HotelMenuActivity.this, CartActivity.class));
            }
        });
    }

    /**
     * categoryId is final so the callback can pass the same type on to displayFoodItems.
     */
    private void getMenuItems(final String categoryId) {
        progressBar.setVisibility(View.VISIBLE);
        Call<MenuItemsModel> call = ApiClient.getClient().create(ApiInterface.class)
                .getMenuList(Singleton.getInstance().UserID, categoryId, Singleton.getInstance().VendorId);
        call.enqueue(new Callback<MenuItemsModel>() {
            @Override
            public void onResponse(Call<MenuItemsModel> call, Response<MenuItemsModel> response) {
                // error replies carry no body
                if (response.body() == null) {
                    // On an error reply, the table and the list stay as the last success left
                    // them.
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                for (MenuItemsContentModel foodItem : response.body().Food_Items) {
                    // Choosing the same type a second time sends its items to updateFoodItem,
                    // because the first fetch already stored their itemids.
                    if (foodItemDBAdapter.checkFoodRecordExists(foodItem.itemid)) {
                        foodItemDBAdapter.updateFoodItem(foodItem.itemid, foodItem);
                    } else {
                        foodItemDBAdapter.insertFoodItem(foodItem);
                    }
                }
                // The list is read back from the table only after every write for this reply is
                // done.
                displayFoodItems(categoryId);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<MenuItemsModel> call, Throwable t) {
                // On failure, the previous list stays on screen.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds a new adapter from FoodItemDBAdapter.getFoodItems for the type and passes this
     * activity as the count listener.
     */
    private void displayFoodItems(String categoryId) {
        MenuListAdapter menuListAdapter = new MenuListAdapter(this, foodItemDBAdapter.getFoodItems(categoryId), this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        menuList.setLayoutManager(mLayoutManager);
        menuList.setAdapter(menuListAdapter);
    }

    /**
     * The counts live in FoodItemTable, where the cart reads them; nothing on this screen shows
     * a total.
     */
    @Override
    public void onFoodCountChanged() {
    }
}
