/*
 * Lists vendors by name and marks a vendor "(Closed)" when its hotelstatus is "0". Tapping a row
 * clears every table through CommonDBHelper and records the vendor's ID, name and status in the
 * Singleton before opening the next screen, which can then read the chosen vendor from there. The
 * action string picks that screen: "admin" in any case opens HotelFoodListActivity. Any other
 * value opens HotelMenuActivity, after a confirmation dialog when the vendor is closed.
 */
package com.zalrovia.nyx.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrovia.nyx.R;
import com.zalrovia.nyx.activity.HotelFoodListActivity;
import com.zalrovia.nyx.activity.HotelMenuActivity;
import com.zalrovia.nyx.common.RoundRectCornerImageView;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.dbadapter.CommonDBHelper;
import com.zalrovia.nyx.model.HotelListDataModel;

import java.util.List;

public class VendorListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Compared case-insensitively with "admin" on every tap, so it must be non-null.
     */
    private String action;
    private List<HotelListDataModel> vendorListDataModels;

    public VendorListAdapter(Context context, List<HotelListDataModel> vendorListDataModels, String action) {
        this.context = context;
        this.vendorListDataModels = vendorListDataModels;
        this.action = action;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.home_list_item, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final HotelListDataModel vendorListDataModel = vendorListDataModels.get(position);

        MyViewHolder viewholder = (MyViewHolder) holder;

        viewholder.HotelNameTxt.setText(vendorListDataModel.name);
        // Both branches set the status text, so a recycled row never keeps "(Closed)" from another
        // vendor. hotelstatus must be non-null, because equalsIgnoreCase is called on it here and
        // again in the click handler.
        if(vendorListDataModel.hotelstatus.equalsIgnoreCase("0")) {
            viewholder.HotelStatusTxt.setText("(Closed)");
        }
        else {
            viewholder.HotelStatusTxt.setText("");
        }

        viewholder.VendorListItemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs before any branch, so the tables are cleared and the Singleton is
                // overwritten even when the user then declines the closed-store dialog and stays
                // on this list.
                CommonDBHelper.getInstance().truncateAllTables();

                Singleton.getInstance().VendorId = vendorListDataModel.userid;
                Singleton.getInstance().VendorName = vendorListDataModel.name;
                Singleton.getInstance().VendorStatus = vendorListDataModel.hotelstatus;

                // Admins go straight to the food list whatever the store status is, with no
                // dialog.
                if(action.equalsIgnoreCase("admin")) {
                    Intent hotelFood = new Intent(context, HotelFoodListActivity.class);
                    context.startActivity(hotelFood);
                }else {
                    if(vendorListDataModel.hotelstatus.equalsIgnoreCase("0")) {
                        //Store is closed:

                        AlertDialog.Builder builder;
                        // The Material alert dialog theme exists only from Lollipop on, so older
                        // versions build the dialog with the default theme.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(context);
                        }
                        // Only the positive button continues to the menu, while the negative one
                        // just dismisses the dialog. setCancelable(false) is applied to the dialog
                        // returned by show(), so back presses and outside taps do not close it and
                        // the user must pick one of the two buttons.
                        builder
                                .setMessage("We are currently closed! You can go ahead and add foods in cart.")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent vendorDetails = new Intent(context, HotelMenuActivity.class);
                                        context.startActivity(vendorDetails);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show()
                                .setCancelable(false);

                    }else {
                        // Open stores go to the menu at once, without a prompt.
                        Intent vendorDetails = new Intent(context, HotelMenuActivity.class);
                        context.startActivity(vendorDetails);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return vendorListDataModels.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout VendorListItemLL;
        public TextView HotelNameTxt;
        public TextView HotelStatusTxt;
        public RoundRectCornerImageView HotelImage;

        public MyViewHolder(View itemView) {
            super(itemView);

            HotelNameTxt = (TextView) itemView.findViewById(R.id.hotel_name_txt);
            HotelStatusTxt = (TextView) itemView.findViewById(R.id.hotel_status_txt);
            HotelImage = (RoundRectCornerImageView) itemView.findViewById(R.id.hotel_image);
            VendorListItemLL = (RelativeLayout) itemView.findViewById(R.id.vendor_item_ll);

        }
    }
}
