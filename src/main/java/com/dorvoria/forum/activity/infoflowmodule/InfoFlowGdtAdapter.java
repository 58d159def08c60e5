/*
 * Shows one native ad as a single row of type 501. The first bind starts one load through
 * GdtAdUtils, and the loaded view is cached. Each later bind moves that cached view into whichever
 * FrameLayout holder is being bound. The ad's callbacks drive the rest: onLoaded stores the view,
 * onShow rebinds row 0 so the view gets attached, and onClose looks up this module's index to hand
 * to the listener.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvoria.forum.base.module.BaseQfDelegateAdapter;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.entity.GdtAdEntity;

import app.forum.common.util.AdStatistics;
import f.ads.gdt.callback.NativeAdCallback;
import f.forum.module.util.GdtAdUtils;

/**
 * Module 501: a GDT native ad, loaded on the first bind. Its clicks are reported at adPosition;
 * closing it asks the list to remove this module, by its index among the list's modules.
 */
public class InfoFlowGdtAdapter extends QfModuleAdapter<GdtAdEntity, InfoFlowGdtAdapter.AdViewHolder> {

    /**
     * Receives the module index found in onClose and a view type; this adapter always passes 0 as
     * the type.
     */
    public interface OnAdRemoveListener {
        void onAdRemove(int position, int viewType);
    }

    private final Context context;
    private final GdtAdEntity entity;
    private final String adPosition;
    private final OnAdRemoveListener onAdRemoveListener;
    /**
     * Kept across binds so a recycled row reuses the one loaded ad view; it stays null until
     * onLoaded runs.
     */
    private ViewGroup adView;
    /**
     * The holder bound most recently; onClose climbs from its item view up to the list.
     */
    private AdViewHolder shownHolder;
    /**
     * Set when the load starts and never cleared here, so an adapter starts at most one load.
     */
    private boolean loading;

    public InfoFlowGdtAdapter(Context context, GdtAdEntity entity, String adPosition, int line, OnAdRemoveListener onAdRemoveListener) {
        this.context = context;
        this.entity = entity;
        this.adPosition = adPosition;
        this.onAdRemoveListener = onAdRemoveListener;
    }

    @Override
    public GdtAdEntity getEntity() {
        return entity;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 501;
    }

    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(context);
        // Width matches the list, and wrap_content lets the row take the ad view's height, so the
        // row collapses while no ad is attached.
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AdViewHolder(frame);
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, int offsetTotal, int position) {
        shownHolder = holder;
        FrameLayout frame = (FrameLayout) holder.itemView;
        frame.removeAllViews();
        if (adView != null) {
            // A view can have only one parent, so the cached ad is detached from its previous
            // frame; otherwise addView would throw IllegalStateException.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            frame.addView(adView);
        } else if (!loading) {
            loading = true;
            GdtAdUtils.load(context, entity.getAndroid_media_id(), entity.getAndroid_ad_id(), new NativeAdCallback() {
                @Override
                public void onClick() {
                    AdStatistics.reportClick(context, entity.getAd_type(), adPosition, entity.getAndroid_ad_id());
                }

                @Override
                public void onLoaded(ViewGroup nativeAdView) {
                    // This only stores the view; it appears on the next bind, such as the one
                    // onShow triggers.
                    adView = nativeAdView;
                }

                // If onShow arrives before onLoaded, the rebind finds adView null and loading
                // true, so the frame stays empty.
                @Override
                public void onShow(View nativeAdView) {
                    // its own row only: a whole-list rebind would start the other modules' loads again
                    notifyItemChanged(0);
                }

                @Override
                public void onClose() {
                    // the module's index, not its row's: earlier modules may show several rows
                    RecyclerView list = (RecyclerView) shownHolder.itemView.getParent();
                    // Requires the shown holder's view to still sit in a list whose adapter is a
                    // BaseQfDelegateAdapter; indexOf yields -1 if this adapter is not among its
                    // adapters.
                    onAdRemoveListener.onAdRemove(((BaseQfDelegateAdapter) list.getAdapter()).adapters.indexOf(InfoFlowGdtAdapter.this), 0);
                }
            });
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
