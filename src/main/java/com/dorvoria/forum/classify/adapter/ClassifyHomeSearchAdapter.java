/*
 * A one-row vlayout section that shows the search box on the classify home page. Tapping it opens
 * ClassifySearchActivity with search_from 0. The compact flag chooses the vertical margins of the
 * inner search layout each time the row is bound: 1dp on top and 7dp below when compact, 7dp on
 * both sides otherwise.
 */
package com.dorvoria.forum.classify.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvoria.forum.R;
import com.dorvoria.forum.classify.activity.ClassifySearchActivity;

import app.renvovex.DisplayUtils;

/**
 * 分类首页 - 搜索框
 */

public class ClassifyHomeSearchAdapter extends DelegateAdapter.Adapter {
    /**
     * Used to inflate the row, to convert dp to pixels and to start the search activity.
     */
    public Context context;
    /**
     * Read only when the row is bound, so a change shows the next time the row is bound.
     */
    public boolean compact = false;

    public ClassifyHomeSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, because this section has only one row.
        return 1024;
    }

    public void setCompact(boolean compact) {
        // Does not notify the adapter, so the margins change only at the next bind.
        this.compact = compact;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_home_search, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any other holder type is left untouched.
        if (holder instanceof SearchViewHolder) {
            ((SearchViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ClassifySearchActivity.class);
                    intent.putExtra("search_from", 0);
                    context.startActivity(intent);
                }
            });
            // The cast requires ll_search to sit inside a FrameLayout, otherwise it throws
            // ClassCastException; the margins are written into the view's existing params object.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((SearchViewHolder) holder).searchLayout.getLayoutParams();
            if (compact) {
                lp.bottomMargin = DisplayUtils.dp2px(context, 7);
                lp.topMargin = DisplayUtils.dp2px(context, 1);
            } else {
                lp.topMargin = DisplayUtils.dp2px(context, 7);
                lp.bottomMargin = DisplayUtils.dp2px(context, 7);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always a single row.
        return 1;
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public LinearLayout searchLayout;

        public SearchViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.fl_search);
            searchLayout = (LinearLayout) itemView.findViewById(R.id.ll_search);
        }
    }
}
