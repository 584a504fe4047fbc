/*
 * Shows one card per order from a map keyed by order ID, listing that order's item rows along with
 * the amount, customer name, address and phone taken from those rows. Row positions are matched to
 * map entries by walking the entry set in the HashMap's iteration order, so cards do not follow
 * insertion order. Tapping a card's action button sends its order ID and a status string to the
 * callback. The status is "ready" or "delivered", chosen from the button label, and the label
 * itself is fixed by isHotelAgent at bind time.
 */
package com.zalrovia.nyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrovia.nyx.R;
import com.zalrovia.nyx.interfaces.RecyclerViewItemClickCallback;
import com.zalrovia.nyx.model.OrderItems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelAgentOrderListAdapter extends RecyclerView.Adapter {
    private Context context;
    private RecyclerViewItemClickCallback recyclerViewItemClickCallback;
    /**
     * Keyed by order ID: getItemCount returns its size, and each bind looks up its entry by
     * position through getItem.
     */
    private HashMap<String, List<OrderItems>> orderMap;
    /**
     * Sets only the action button's label, and through that label it decides which status the
     * callback receives.
     */
    private boolean isHotelAgent;

    public HotelAgentOrderListAdapter(Context context, HashMap<String, List<OrderItems>> orderMap, RecyclerViewItemClickCallback recyclerViewItemClickCallback, boolean isHotelAgent) {
        this.context = context;
        this.recyclerViewItemClickCallback = recyclerViewItemClickCallback;
        this.orderMap = orderMap;
        this.isHotelAgent = isHotelAgent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.hotel_agent_order_list_item, null));
    }

    /**
     * Walks entrySet and returns the entry whose iteration index equals position, or null when
     * position is at or past the map size. Example: with three orders, position 2 returns the
     * third entry the HashMap yields and position 3 returns null.
     */
    public Map.Entry<String, List<OrderItems>> getItem(int position) {
        int count = 0;
        for (Map.Entry<String, List<OrderItems>> entry : orderMap.entrySet()) {
            if (count == position) {
                return entry;
            }
            count++;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final MyViewHolder viewholder = (MyViewHolder) holder;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getItem is called three times in this method and walks the map from the start each time.
        // The key is also stored as the button's tag so the click handler can read the order ID
        // back without the position.
        viewholder.OrderIdTxt.setText("Order ID -" + getItem(position).getKey());
        viewholder.ActionBtn.setTag(getItem(position).getKey());
        List<OrderItems> orderItems = orderMap.get(getItem(position).getKey());
        // Recycled holders still carry the rows of the order they showed before
        viewholder.OrderListLL.removeAllViews();
        for (int i = 0; i < orderItems.size(); i++) {
            // Each item row is inflated fresh on every bind, with its name and count as text. Its
            // count is shown as given, without parsing.
            View myView = inflater.inflate(R.layout.order_items, null);
            TextView item_name_txt = (TextView) myView.findViewById(R.id.item_name_txt);
            TextView item_count = (TextView) myView.findViewById(R.id.item_count);
            item_name_txt.setText(orderItems.get(i).itemname);
            item_count.setText(orderItems.get(i).itemcount);
            viewholder.OrderListLL.addView(myView);

            // These five texts are set once per item row, so for an order with several rows the
            // card shows the values from the last row.
            viewholder.OrderAmountTxt.setText("Order Amount - \u20B9" + orderItems.get(i).orderamount);

            viewholder.UserNameTxt.setText(orderItems.get(i).name);
            viewholder.AddressTxt.setText(orderItems.get(i).address);
            viewholder.PhoneNumberTxt.setText(orderItems.get(i).phonenumber);
        }

        viewholder.ActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String masterOrderId = (String) v.getTag();
                // The label set below at bind time picks the status: "Ready" in any case sends
                // "ready", and any other label sends "delivered". The label is only read when the
                // button is clicked, so it does not matter that the listener is installed before
                // the label is set.
                if(viewholder.ActionBtn.getText().toString().equalsIgnoreCase("Ready")) {
                    recyclerViewItemClickCallback.onItemClicked(masterOrderId, "ready");
                }
                else {
                    recyclerViewItemClickCallback.onItemClicked(masterOrderId, "delivered");
                }
            }
        });

        if (isHotelAgent) {
            viewholder.ActionBtn.setText("Ready");
        } else {
            viewholder.ActionBtn.setText("Delivered");
        }

    }

    @Override
    public int getItemCount() {
        return orderMap.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView OrderIdTxt;
        public TextView OrderAmountTxt;
        public TextView UserNameTxt;
        public TextView AddressTxt;
        public TextView PhoneNumberTxt;
        public Button ActionBtn;
        public LinearLayout OrderListLL;

        public MyViewHolder(View itemView) {
            super(itemView);

            OrderIdTxt = (TextView) itemView.findViewById(R.id.order_id_txt);
            OrderAmountTxt = (TextView) itemView.findViewById(R.id.order_amt_txt);
            UserNameTxt = (TextView) itemView.findViewById(R.id.name_txt);
            AddressTxt = (TextView) itemView.findViewById(R.id.address_txt);
            PhoneNumberTxt = (TextView) itemView.findViewById(R.id.phone_no_txt);
            ActionBtn = (Button) itemView.findViewById(R.id.action_btn);
            OrderListLL = (LinearLayout) itemView.findViewById(R.id.order_items_ll);

        }
    }

}
