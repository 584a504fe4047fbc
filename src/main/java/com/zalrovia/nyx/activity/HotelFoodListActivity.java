/*
 * Shows the foods of the hotel in the session's VendorId through a FoodListAdapter, and its add
 * button opens AddFoodActivity. The list is fetched in onResume rather than onCreate, and each
 * reply replaces the adapter with a fresh one. The progress bar shows while the request runs. It
 * is hidden on a reply with no body, on a failure, or once the adapter is set.
 */
package com.zalrovia.nyx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.zalrovia.nyx.R;
import com.zalrovia.nyx.adapter.FoodListAdapter;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.model.MenuItemsModel;
import com.zalrovia.nyx.restapi.ApiClient;
import com.zalrovia.nyx.restapi.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists every food of the hotel the admin chose and links to adding one.
 */
public class HotelFoodListActivity extends AppCompatActivity {
    private ProgressBar pDialog;
    private Button addFoodBtn;
    private RecyclerView foodList;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_food_list);
        pDialog = (ProgressBar) findViewById(R.id.progressBar);
        addFoodBtn = (Button) findViewById(R.id.add_btn);
        addFoodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HotelFoodListActivity.this, AddFoodActivity.class));
            }
        });
        foodList = (RecyclerView) findViewById(R.id.food_list);
    }

    /**
     * Reloads the list on every resume so a food added, edited or deleted shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getFoodLists();
    }

    /**
     * Asks the server for the foods of VendorId on behalf of the session's UserID. Retrofit runs
     * the request in the background and calls back on the main thread, which is why the callbacks
     * can touch the views directly.
     */
    private void getFoodLists() {
        pDialog.setVisibility(View.VISIBLE);
        // Category "0" asks for the foods of every category.
        Call<MenuItemsModel> call = ApiClient.getClient().create(ApiInterface.class)
                .getMenuList(Singleton.getInstance().UserID, "0", Singleton.getInstance().VendorId);
        call.enqueue(new Callback<MenuItemsModel>() {
            @Override
            public void onResponse(Call<MenuItemsModel> call, Response<MenuItemsModel> response) {
                // error replies carry no body
                if (response.body() == null) {
                    pDialog.setVisibility(View.GONE);
                    return;
                }
                FoodListAdapter foodListAdapter = new FoodListAdapter(HotelFoodListActivity.this, response.body().Food_Items);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HotelFoodListActivity.this, LinearLayoutManager.VERTICAL,
                        false);
                // The layout manager and adapter are set again on each reply, which is what makes
                // a return from AddFoodActivity show the fresh data.
                foodList.setLayoutManager(mLayoutManager);
                foodList.setAdapter(foodListAdapter);
                pDialog.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<MenuItemsModel> call, Throwable t) {
                // A failed request leaves in place whatever list the last successful reply set.
                pDialog.setVisibility(View.GONE);
            }
        });
    }
}
