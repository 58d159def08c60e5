/*
 * Holds its own copy of the given entries and shows each entry's name in a one-line row.
 * onBindViewHolder gives every row a new click listener bound to that row's entry. The listener
 * looks up onItemClickListener only on a tap, so it may be set at any time, and a tap with none
 * set does nothing.
 */
package com.dorvoria.forum.activity.My.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.wallet.AddressAreaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of one level of the address picker; a tap on a row goes to the listener.
 */
public class AddressProvinceAdapter extends RecyclerView.Adapter<AddressProvinceAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(AddressAreaEntity.AddressAreaData addressAreaData);
    }

    private final Context context;
    private final List<AddressAreaEntity.AddressAreaData> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public AddressProvinceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AddressAreaEntity.AddressAreaData> list) {
        // Copying into the held list means later changes to the caller's list do not reach the
        // adapter until setData is called again.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry, not the position, is captured, so a tap reports the entry the row was last
        // bound with.
        final AddressAreaEntity.AddressAreaData item = data.get(position);
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // The row layout's root is itself a TextView, so the cast holds.
            name = (TextView) itemView;
        }
    }
}
