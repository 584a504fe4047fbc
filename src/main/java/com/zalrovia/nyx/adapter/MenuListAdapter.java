/*
 * Lists menu items with plus and minus controls that change how many of each item is picked.
 * Counts and costs are stored through FoodItemDBAdapter, keyed by item ID. Each tap reads the
 * current count and cost from storage and writes the new count, plus either the total cost or a
 * deselect flag at zero. It then updates the row's count text and calls onFoodCountChanged so the
 * owner can refresh its totals. The model list supplies only the names, prices and IDs, plus the
 * count shown when a row is first bound.
 */
package com.zalrovia.nyx.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrovia.nyx.R;
import com.zalrovia.nyx.dbadapter.FoodItemDBAdapter;
import com.zalrovia.nyx.interfaces.FoodCountListener;
import com.zalrovia.nyx.model.MenuItemsContentModel;

import java.util.List;

public class MenuListAdapter extends RecyclerView.Adapter {

    private Activity context;
    private FoodCountListener foodCountListener;
    private List<MenuItemsContentModel> menuItemsContentModelList;
    private FoodItemDBAdapter foodItemDBAdapter;

    /**
     * Shared by every row and reassigned on each bind and tap. The click handlers reread both
     * values from storage before using them, so these fields only hold whatever the latest bind or
     * tap left.
     */
    private int itemCount = 0;
    private int itemCost = 0;

    public MenuListAdapter(Activity context, List<MenuItemsContentModel> menuItemsContentModelList, FoodCountListener foodCountListener) {
        this.context = context;
        this.menuItemsContentModelList = menuItemsContentModelList;
        this.foodCountListener = foodCountListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.menu_items, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        final MenuItemsContentModel menuItemsContentModel = menuItemsContentModelList.get(position);


        myViewHolder.ItemTitle.setText(menuItemsContentModel.name);
        myViewHolder.ItemRate.setText(menuItemsContentModel.cost);

        // The count shown at bind time comes from the model, while taps afterwards show the stored
        // count. The two agree only if the model's itemcount matches the stored value.
        myViewHolder.ItemCount.setText("" + menuItemsContentModel.itemcount);
        // The position goes into the tags so each handler looks up the tapped item at click time.
        // A later bind of this holder replaces the tags with the new position.
        myViewHolder.TxtPlus.setTag(Integer.valueOf(position));
        myViewHolder.TxtMinus.setTag(Integer.valueOf(position));

        // parseInt throws NumberFormatException if the model's itemcount is not a plain integer
        // string.
        itemCount = Integer.parseInt(menuItemsContentModel.itemcount);

        // A new instance is created on every bind and replaces the shared field. The handlers read
        // the field, so every row uses whichever instance was assigned last.
        foodItemDBAdapter = new FoodItemDBAdapter();

        myViewHolder.TxtPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                MenuItemsContentModel clickedFoodItemModel = menuItemsContentModelList.get(pos);

                String itemId = clickedFoodItemModel.itemid;

                // Both values come from storage, not from the row text or the fields. Example: a
                // stored count of 2 and a stored cost of 50 give a count of 3, and 150 is written
                // as the total cost.
                itemCount = Integer.parseInt(foodItemDBAdapter.getItemCount(itemId));
                itemCost = Integer.parseInt(foodItemDBAdapter.getItemTotalCost(itemId));

                itemCount++;
                myViewHolder.ItemCount.setText("" + itemCount);
                int totalCost = itemCost * itemCount;

                foodItemDBAdapter.updateItemCount("" + itemCount, itemId);
                foodItemDBAdapter.updateTotalCost("" + totalCost, itemId);

                foodCountListener.onFoodCountChanged();
            }
        });

        myViewHolder.TxtMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                MenuItemsContentModel clickedFoodItemModel = menuItemsContentModelList.get(pos);

                String itemId = clickedFoodItemModel.itemid;

                itemCount = Integer.parseInt(foodItemDBAdapter.getItemCount(itemId));
                // A tap at zero does nothing, so the count never goes negative and the listener is
                // not called.
                if (itemCount > 0) {

                    itemCost = Integer.parseInt(foodItemDBAdapter.getItemTotalCost(itemId));

                    itemCount--;
                    myViewHolder.ItemCount.setText("" + itemCount);

                    // On reaching zero, only the count and a selected flag of "0" are written, and
                    // the stored total cost is left as it was. Example: a count of 1 becomes 0 and
                    // the item is marked unselected.
                    if (itemCount != 0) {

                        int totalCost = itemCost * itemCount;

                        foodItemDBAdapter.updateItemCount("" + itemCount, itemId);
                        foodItemDBAdapter.updateTotalCost("" + totalCost, itemId);
                    } else {
                        foodItemDBAdapter.updateItemCount("" + itemCount, itemId);
                        foodItemDBAdapter.updateIsItemSelected("0", itemId);
                    }

                    // Called once per tap that changed the count, after that tap's storage writes.
                    foodCountListener.onFoodCountChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuItemsContentModelList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ItemTitle;
        public TextView ItemRate;
        public TextView ItemCount;
        public TextView TxtCustomization;
        public View ViewCustomization;
        public ImageView TxtMinus;
        public ImageView TxtPlus;

        public MyViewHolder(View itemView) {
            super(itemView);

            ItemTitle = (TextView) itemView.findViewById(R.id.item_title_txt);
            ItemRate = (TextView) itemView.findViewById(R.id.item_price_txt);
            ItemCount = (TextView) itemView.findViewById(R.id.item_count_txt);
            TxtMinus = (ImageView) itemView.findViewById(R.id.minus);
            TxtPlus = (ImageView) itemView.findViewById(R.id.plus);
            TxtCustomization = (TextView) itemView.findViewById(R.id.customization_txt);
            ViewCustomization = itemView.findViewById(R.id.customization_view);

        }
    }
}
