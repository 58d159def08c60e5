/*
 * A one-row list module that shows the advert banner taken from adData.getExt().getAd() at the top
 * of the classify list. On bind, the banner, icon and close button are shown or hidden depending
 * on whether there is an ad, whether it has an image and the value of advert_show. Tapping the
 * image follows the ad's direct target and reports the click under the key "4_1". Tapping close
 * removes this module from both the caller's module list and the delegate adapter, so both must be
 * the ones that hold it.
 */
package com.dorvoria.forum.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvoria.forum.R;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.classify.entity.ClassifyExtEntity;
import com.dorvoria.forum.classify.entity.ClassifyListEntity;

import app.forum.common.util.AdStatistics;
import app.renvovex.DisplayUtils;
import lib.core.util.StringUtils;

import java.util.List;

/**
 * 分类信息列表广告Adapter
 */

public class ClassifyListAdAdapter extends QfModuleAdapter<ClassifyListEntity.DataEntity, ClassifyListAdAdapter.AdViewHolder> {
    public Context context;
    /**
     * getEntity returns this object, and onBindViewHolder reads the ad from it.
     */
    public ClassifyListEntity.DataEntity adData;
    public DelegateAdapter delegateAdapter;
    /**
     * The list passed in by the owner; the close button removes this adapter from it in place.
     */
    public List<QfModuleAdapter> moduleList;

    public ClassifyListAdAdapter(Context context, ClassifyListEntity.DataEntity adData, DelegateAdapter delegateAdapter, List<QfModuleAdapter> moduleList) {
        this.context = context;
        this.adData = adData;
        this.delegateAdapter = delegateAdapter;
        this.moduleList = moduleList;
    }

    @Override
    public ClassifyListEntity.DataEntity getEntity() {
        return adData;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, int offsetTotal, int position) {
        // When adData or its ext is null, nothing is changed, so the views keep whatever
        // visibility they had from the layout or an earlier bind.
        if (adData != null && adData.getExt() != null) {
            final ClassifyExtEntity.AdEntity ad = adData.getExt().getAd();
            if (ad != null) {
                // All parts are made visible first, then the branches below hide what does not
                // apply.
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adImage.setVisibility(View.VISIBLE);
                holder.adIcon.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(ad.getImage())) {
                    holder.adImage.setImageURI(ad.getImage());
                    // advert_show of 1 shows the ad icon and the close button; any other value
                    // hides both.
                    if (ad.getAdvert_show() == 1) {
                        holder.adIcon.setVisibility(View.VISIBLE);
                        holder.closeButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.adIcon.setVisibility(View.GONE);
                        holder.closeButton.setVisibility(View.GONE);
                    }
                } else {
                    // Without an image the whole ad block is hidden, whatever advert_show says.
                    holder.adLayout.setVisibility(View.GONE);
                    holder.adImage.setVisibility(View.GONE);
                    holder.adIcon.setVisibility(View.GONE);
                }
                // The ad is captured as final, so the listener uses the ad from this bind.
                holder.adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //广告点击
                        DisplayUtils.handleDirect(context, ad.getDirect(), 0);
                        // Each click is reported through two calls, both tagged "4_1" with the ad
                        // id.
                        AdStatistics.reportClick(context, 0, "4_1", String.valueOf(ad.getId()));
                        AdStatistics.reportClickById(ad.getId(), "4_1", ad.getTitle());
                    }
                });
                holder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing from both keeps the owner's module list and the delegate's
                        // adapters in step; removing from only one would leave this module still
                        // listed in the other.
                        moduleList.remove(ClassifyListAdAdapter.this);
                        delegateAdapter.removeAdapter(ClassifyListAdAdapter.this);
                    }
                });
            } else {
                // When ext exists but holds no ad, the block is hidden.
                holder.adImage.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.GONE);
                holder.adIcon.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_list_ad, parent, false);
        return new AdViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always a single row.
        return 1;
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView adImage;
        public ConstraintLayout adLayout;
        public ImageView adIcon;
        public ImageView closeButton;

        public AdViewHolder(View itemView) {
            super(itemView);
            adImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_ad);
            adLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_ad);
            adIcon = (ImageView) itemView.findViewById(R.id.iv_ad);
            closeButton = (ImageView) itemView.findViewById(R.id.image_close_ad);
        }
    }
}
