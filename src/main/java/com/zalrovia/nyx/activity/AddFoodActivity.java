/*
 * Adds, edits or deletes one food item for the current vendor, and every variant goes through the
 * same addFood API call with an action of "insert", "update" or "delete". onCreate fills the type
 * spinner. When the screen is started with a "name" extra, it prefills the fields from extras and
 * shows the delete button, and the save button then edits rather than adds. Each request shows the
 * progress bar and sends the spinner position plus one as the type code. A Cart status of "1"
 * shows a toast and closes the screen; anything else reports a server error and keeps the screen
 * open.
 */
package com.zalrovia.nyx.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrovia.nyx.R;
import com.zalrovia.nyx.adapter.CommonSpinnerAdapter;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.databinding.ActivityAddFoodBinding;
import com.zalrovia.nyx.restapi.ApiClient;
import com.zalrovia.nyx.restapi.ApiInterface;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFoodActivity extends AppCompatActivity {
    /**
     * Set once in onCreate and read by every request method and its callbacks.
     */
    ActivityAddFoodBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_food);
        ArrayList<String> foodTypes = new ArrayList<>();
        // Order matters: the type code sent is position + 1, so Addons is 1, Starters 2,
        // Maincourse 3 and Deserts 4.
        String[] foodTypeNames = new String[]{"Addons", "Starters", "Maincourse", "Deserts"};
        for (int i = 0; i < foodTypeNames.length; i++)
            foodTypes.add(foodTypeNames[i]);
        binding.foodTypeSpn.setAdapter(new CommonSpinnerAdapter(this, foodTypes, 0));
        // Default for new items; edit mode overrides it just below.
        binding.foodTypeSpn.setSelection(0);
        // Edit mode is decided by the "name" extra alone; the "cost", "type" and "id" extras are
        // read on the same assumption.
        if (getIntent().hasExtra("name")){
            binding.foodNameEdt.setText(getIntent().getStringExtra("name"));
            binding.foodCostEdt.setText(getIntent().getStringExtra("cost"));
            // Inverse of the + 1 used when sending: a "type" extra of "3" selects position 2,
            // Maincourse.
            binding.foodTypeSpn.setSelection(Integer.parseInt(getIntent().getStringExtra("type")) - 1);
            binding.addFoodBtn.setText("Save");
            binding.deleteFoodBtn.setVisibility(View.VISIBLE);
        }
        binding.addFoodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks the same extra at click time rather than keeping a flag, so the
                // prefill and the action chosen always agree.
                if (getIntent().hasExtra("name")){
                    editFood();
                }else {
                    addFood();
                }
            }
        });

        binding.deleteFoodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               deleteFood();
            }
        });

    }

    /**
     * Sends the item id from the extras with the current field and spinner values and the "delete"
     * action.
     */
    private void deleteFood() {
        binding.progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // Argument order is vendor id, type code, item id, action, name, cost, then the fixed "1".
        Call<JsonObject> call = apiService.addFood(Singleton.getInstance().VendorId, "" + (binding.foodTypeSpn.getSelectedItemPosition() + 1),
                getIntent().getStringExtra("id"), "delete",  binding.foodNameEdt.getText().toString(),  binding.foodCostEdt.getText().toString(), "1");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A null body, such as on a non-2xx response, makes toString throw; the catch then
                // reports a server error and the progress bar is still hidden.
                JsonElement jsonStr = response.body();
                try {
                    JSONObject resObj = new JSONObject(jsonStr.toString());
                    // getJSONObject and getString throw if "Cart" or "status" is missing, which
                    // lands in the catch as a server error.
                    JSONObject cartObject = resObj.getJSONObject("Cart");
                    if (cartObject.getString("status").equals("1")){
                        Toast.makeText(AddFoodActivity.this, "Food deleted successfully", Toast.LENGTH_LONG).show();
                        // The screen closes only on success, so after an error the user can retry
                        // with the same input.
                        finish();
                    }else{
                        Toast.makeText(AddFoodActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AddFoodActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                // Runs in every case, even after finish, and logs "null" when there was no body.
                Log.e("response", jsonStr + "Response");
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure only hides the progress bar and shows no message.
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same flow as deleteFood, with the "update" action and its own success text.
     */
    private void editFood() {
        binding.progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<JsonObject> call = apiService.addFood(Singleton.getInstance().VendorId, "" + (binding.foodTypeSpn.getSelectedItemPosition() + 1),
                getIntent().getStringExtra("id"), "update",  binding.foodNameEdt.getText().toString(),  binding.foodCostEdt.getText().toString(), "1");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonElement jsonStr = response.body();
                try {
                    JSONObject resObj = new JSONObject(jsonStr.toString());
                    JSONObject cartObject = resObj.getJSONObject("Cart");
                    if (cartObject.getString("status").equals("1")){
                        Toast.makeText(AddFoodActivity.this, "Food saved successfully", Toast.LENGTH_LONG).show();
                        finish();
                    }else{
                        Toast.makeText(AddFoodActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AddFoodActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                Log.e("response", jsonStr + "Response");
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * New items have no id yet, so "0" is sent with the "insert" action.
     */
    private void addFood() {
        binding.progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<JsonObject> call = apiService.addFood(Singleton.getInstance().VendorId, "" + (binding.foodTypeSpn.getSelectedItemPosition() + 1),
                "0", "insert",  binding.foodNameEdt.getText().toString(),  binding.foodCostEdt.getText().toString(), "1");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonElement jsonStr = response.body();
                try {
                    JSONObject resObj = new JSONObject(jsonStr.toString());
                    JSONObject cartObject = resObj.getJSONObject("Cart");
                    if (cartObject.getString("status").equals("1")){
                        Toast.makeText(AddFoodActivity.this, "Food added successfully", Toast.LENGTH_LONG).show();
                        finish();
                    }else{
                        Toast.makeText(AddFoodActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AddFoodActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                Log.e("response", jsonStr + "Response");

                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }
}
