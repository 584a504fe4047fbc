/*
 * Routes a logged-in user by the session's UserTypeID on every resume; any other type stays here.
 * For those users it fetches the hotel list for the session's UserID and shows it with a
 * VendorListAdapter in "user" mode. The account button reads the same session: a UserID of "0" or
 * "" opens LoginActivity, and anything else opens ProfileActivity. Routing finishes this activity,
 * so going back from the admin or order screens does not return here. The progress bar is shown
 * before each request and hidden on every outcome.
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
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.model.HotelListDataModel;
import com.zalrovia.nyx.model.HotelListModel;
import com.zalrovia.nyx.restapi.ApiClient;
import com.zalrovia.nyx.restapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the hotels for a customer; the admin, a hotel and a delivery agent are sent to their own
 * screens instead.
 */
public class HomeActivity extends AppCompatActivity {
    private ProgressBar pDialog;
    private Button accountBtn;
    private RecyclerView hotelList;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        pDialog = (ProgressBar) findViewById(R.id.progressBar);
        accountBtn = (Button) findViewById(R.id.account_btn);
        accountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both "0" and "" count as logged out; "" is the session's value before any login
                // sets it.
                if (Singleton.getInstance().UserID.equals("0") || Singleton.getInstance().UserID.equals("")) {
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
                }
            }
        });
        // The list gets its layout manager and adapter only when the first reply arrives.
        hotelList = (RecyclerView) findViewById(R.id.hotelList);
    }

    /**
     * Runs at start and on return from login, so a user who has just logged in is sent on too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String userTypeId = Singleton.getInstance().UserTypeID;
        if (userTypeId.equals("1")) {
            startActivity(new Intent(this, AdminMenuActivity.class));
            finish();
        } else if (userTypeId.equals("2") || userTypeId.equals("4")) {
            startActivity(new Intent(this, OrderListActivity.class));
            finish();
        } else {
            // Any other type, "" included, stays here, and the list is fetched again on each
            // resume.
            getVendorLists();
        }
    }

    private void getVendorLists() {
        pDialog.setVisibility(View.VISIBLE);
        // UserID may still be "" for a visitor who has not logged in; it is sent as it is.
        Call<HotelListModel> call = ApiClient.getClient().create(ApiInterface.class).getHotelList(Singleton.getInstance().UserID);
        call.enqueue(new Callback<HotelListModel>() {
            @Override
            public void onResponse(Call<HotelListModel> call, Response<HotelListModel> response) {
                // error replies carry no body
                if (response.body() == null) {
                    pDialog.setVisibility(View.GONE);
                    return;
                }
                List<HotelListDataModel> vendorListDataModels = response.body().Hotels;
                Log.e("response", vendorListDataModels + "Response");
                // A new adapter and layout manager are built on each reply, replacing the ones set
                // by the previous resume.
                VendorListAdapter vendorListAdapter = new VendorListAdapter(HomeActivity.this, vendorListDataModels, "user");
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.this, LinearLayoutManager.VERTICAL,
                        false);
                hotelList.setLayoutManager(mLayoutManager);
                hotelList.setAdapter(vendorListAdapter);
                pDialog.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<HotelListModel> call, Throwable t) {
                pDialog.setVisibility(View.GONE);
            }
        });
    }
}
