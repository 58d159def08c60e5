package com.dorvoria.forum.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miterix.dbhelper.model.ViewHistoryItemEntity;

import app.common.data.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the browsing history; removing a row also deletes it from the table.
 */
public class ViewHistoryAdapter extends RecyclerView.Adapter<ViewHistoryAdapter.ViewHolder> {

    private final Context context;
    private final List<ViewHistoryItemEntity> data = new ArrayList<>();

    public ViewHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ViewHistoryItemEntity> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /** Deletes the row at this position from the list and from the table. */
    public void removeItem(int position) {
        DbHelper.getViewHistoryItemEntityDao().delete(data.remove(position));
        notifyItemRemoved(position);
    }

    /** Deletes all the rows shown (the current user's) from the list and from the table. */
    public void clearAll() {
        DbHelper.getViewHistoryItemEntityDao().deleteInTx(data);
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(data.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView;
        }
    }
}
