package com.zalrovia.nyx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrovia.nyx.R;
import com.zalrovia.nyx.activity.AddFoodActivity;
import com.zalrovia.nyx.model.MenuItemsContentModel;

import java.util.List;

/**
 * Adapter for a list of menu items; tapping a row opens AddFoodActivity with that row's name, cost,
 * id and food type as "name", "cost", "id" and "type" string extras.
 */
public class FoodListAdapter extends RecyclerView.Adapter {

    private Activity context;
    private List<MenuItemsContentModel> menuItemsContentModelList;

    public FoodListAdapter(Activity context, List<MenuItemsContentModel> menuItemsContentModelList) {
        this.context = context;
        this.menuItemsContentModelList = menuItemsContentModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.hotel_food_items, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Position must be below getItemCount(), which is the list size, so get() stays in range.
        MenuItemsContentModel menuItemsContentModel = menuItemsContentModelList.get(position);

        myViewHolder.TxtName.setText(menuItemsContentModel.name);
        myViewHolder.TxtCost.setText(menuItemsContentModel.cost);
        // The id is bound to a TextView so the click handler can read it back from the row.
        myViewHolder.TxtFoodId.setText(menuItemsContentModel.itemid);
        myViewHolder.itemView.setTag(menuItemsContentModel.itemcategoryid);
    }

    @Override
    public int getItemCount() {
        return menuItemsContentModelList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView TxtName;
        public TextView TxtCost;
        public TextView TxtFoodId;

        public MyViewHolder(View itemView) {
            super(itemView);

            TxtName = (TextView) itemView.findViewById(R.id.food_name_txt);
            TxtCost = (TextView) itemView.findViewById(R.id.food_cost_txt);
            TxtFoodId = (TextView) itemView.findViewById(R.id.food_id_txt);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras come from the TextViews' current text and the row's tag, not from
                    // the model, so they match whatever was last bound to this recycled holder.
                    Intent addFood = new Intent(context, AddFoodActivity.class);
                    addFood.putExtra("name", TxtName.getText().toString());
                    addFood.putExtra("cost",TxtCost.getText().toString());
                    addFood.putExtra("id",TxtFoodId.getText().toString());
                    addFood.putExtra("type", (String) v.getTag());
                    context.startActivity(addFood);
                }
            });
        }
    }
}
