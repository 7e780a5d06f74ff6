/*
 * Lists membership options as cards, each filled from one map. The selected card is tracked in the
 * static VipActivity.currentPosition, which this adapter both reads and writes. A tap sets that
 * field and rebinds every card so that only the selected one keeps a stroke.
 */
package com.quavarex.appstore.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.quavarex.appstore.activity.VipActivity;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.HashMap;

import keys.MusicKeys;

public class PayGoodsAdapter extends RecyclerView.Adapter<PayGoodsAdapter.ViewHolder> {
    //Vip页面会员列表Adapter
    private ArrayList<HashMap<String, Object>> _data;

    public PayGoodsAdapter(ArrayList<HashMap<String, Object>> data) {
        _data = data;
    }

    @Override
    public int getItemCount() {
        return _data.size();
    }

    @SuppressLint({"", "NotifyDataSetChanged"})
    @Override //将数据绑定到视图
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final MaterialCardView card = holder.itemView.findViewById(R.id.cardView);
        TextView textView = holder.itemView.findViewById(R.id.textView);
        TextView textView2 = holder.itemView.findViewById(R.id.textView2);
        // The first text is a fixed prefix from MusicKeys joined to a map value; a missing value
        // shows as "null".
        textView.setText(MusicKeys.getKey("","")+_data.get(position).get(MusicKeys.getKey("","")));
        // The value must be a CharSequence or null, or the cast throws ClassCastException.
        textView2.setText((CharSequence) _data.get(position).get(MusicKeys.getKey("","")));
        // A stroke of width 5 marks the card whose position equals the shared field; the others
        // get 0.
        card.setStrokeWidth(VipActivity.currentPosition == position ? 5:0);
        card.setOnClickListener(v ->{
            VipActivity.currentPosition = position;
            // A full refresh is used because the card selected before is not tracked here and also
            // needs its stroke removed.
            notifyDataSetChanged();

        });
    }
    @NonNull //获取布局文件并创建VH
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView itself adds the row to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_goods, parent, false);
        return new ViewHolder(view);
    }
    //VH
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
