/*
 * Admin screen that lists every hotel from the server and opens AddHotelActivity from its add
 * button. The list is fetched in onResume, so it loads on first display and reloads after
 * returning from adding a hotel.
 */
package com.zalrovia.nyx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.zalrovia.nyx.R;
import com.zalrovia.nyx.adapter.VendorListAdapter;
import com.zalrovia.nyx.model.HotelListDataModel;
import com.zalrovia.nyx.model.HotelListModel;
import com.zalrovia.nyx.restapi.ApiClient;
import com.zalrovia.nyx.restapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminMenuActivity extends AppCompatActivity {
    private ProgressBar pDialog;
    private Button addHotelBtn;
    private RecyclerView hotelList;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_menu);
        pDialog = (ProgressBar) findViewById(R.id.progressBar);
        addHotelBtn = (Button) findViewById(R.id.add_btn);
        addHotelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addHotel = new Intent(AdminMenuActivity.this, AddHotelActivity.class);
                startActivity(addHotel);
            }
        });
        hotelList = (RecyclerView)findViewById(R.id.hotelList);
    }

    /**
     * onResume also runs right after onCreate, so this single call covers both the first load and
     * every return to the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getVendorLists();
    }

    private void getVendorLists(){
        pDialog.setVisibility(View.VISIBLE);
        // Requests the hotel list with the fixed argument "0".
        Call<HotelListModel> call = ApiClient.getClient().create(ApiInterface.class).getHotelList("0");
        call.enqueue(new Callback<HotelListModel>() {
            @Override
            public void onResponse(Call<HotelListModel> call, Response<HotelListModel> response) {
                // error replies carry no body
                if (response.body() == null) {
                    pDialog.setVisibility(View.GONE);
                    return;
                }
                // The Hotels list goes to the adapter as received, without a null or empty check.
                List<HotelListDataModel> vendorListDataModels = response.body().Hotels;
                Log.e("response", vendorListDataModels  + "Response");
                // The "admin" mode string is passed to the adapter together with the list.
                VendorListAdapter vendorListAdapter = new VendorListAdapter(AdminMenuActivity.this, vendorListDataModels, "admin");
                // A new layout manager and adapter are attached on each response, replacing the
                // previous list rather than updating it.
                RecyclerView.LayoutManager  mLayoutManager = new LinearLayoutManager(AdminMenuActivity.this, LinearLayoutManager.VERTICAL,
                        false);
                hotelList.setLayoutManager(mLayoutManager);
                hotelList.setAdapter(vendorListAdapter);
                pDialog.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<HotelListModel> call, Throwable t) {
                // A network failure leaves whatever list was shown before and only hides the
                // progress bar.
                pDialog.setVisibility(View.GONE);

            }
        });
    }
}
