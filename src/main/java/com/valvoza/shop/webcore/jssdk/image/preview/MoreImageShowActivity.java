/*
 * Shows the intent's images as full-screen horizontal pages that snap one at a time, with a white
 * "n/total" counter at the bottom. onCreate parses the list once, and both the adapter and
 * showPage read it. showPage runs for the starting page and again whenever the pager's scroll
 * state changes. Each page is a bare ImageView filled by ImageLoader.
 */
package com.valvoza.shop.webcore.jssdk.image.preview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoza.shop.webcore.jssdk.image.imageselector.ImageLoader;

import java.util.List;

import f.d0.a.a.b.image.MediaUtils;

/**
 * The preview of images: the comma-joined "images", one a page, opened at "current_item", with
 * the page's number.
 */
public class MoreImageShowActivity extends Activity {

    public List<String> images;
    public TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = MediaUtils.splitToList(getIntent().getStringExtra("images"));
        // With no extra, the preview opens on the first image.
        int current = getIntent().getIntExtra("current_item", 0);
        final ImageLoader loader = new ImageLoader();
        final LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView pager = new RecyclerView(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setLayoutManager(layout);
        // Makes a fling settle on exactly one page instead of scrolling freely.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                loader.displayImage(MoreImageShowActivity.this, images.get(position), (ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Mid-swipe no page is fully visible and this returns -1. showPage ignores
                // negatives, so the counter keeps its last value until a page settles.
                showPage(layout.findFirstCompletelyVisibleItemPosition());
            }
        });
        // Jumps without a scroll-state change, so the listener above does not fire for the first
        // page; hence the explicit showPage below.
        pager.scrollToPosition(current);

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        // Must come after the indicator is created. For example, current 2 with 5 images shows
        // "3/5".
        showPage(current);
        FrameLayout root = new FrameLayout(this);
        root.addView(pager);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    private void showPage(int position) {
        if (position >= 0) {
            // The position is zero-based and is shown one-based against the list's size.
            indicator.setText((position + 1) + "/" + images.size());
        }
    }
}
