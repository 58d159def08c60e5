/*
 * Holds an info-flow row and fills own-ad layouts. Each of the five bind methods routes to bindAd,
 * which sets the ad's title, loads its first attachment's image, and wires the close mark to
 * report the ad view to the given listener.
 */
package com.dorvoria.forum.activity.infoflowmodule.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.R;
import com.dorvoria.forum.entity.QfAdEntity;
import com.dorvoria.forum.entity.renvovex.AdContentEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The holder of an info-flow row, with the binders of an own ad's views (item_smart_cloud_only_image
 * and the other ad layouts): its title, its first picture, and a close mark that hands the ad's view
 * to the OnCloseListener.
 */
public class BaseView extends RecyclerView.ViewHolder {

    public interface OnCloseListener {
        void onClose(View view);
    }

    public BaseView(View itemView) {
        super(itemView);
    }

    /**
     * Searches itemView on each call and returns null when no child has the id.
     */
    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public void bindOnlyImage(Context context, View view, AdContentEntity entity, OnCloseListener listener) {
        bindAd(view, entity, listener);
    }

    public void bindBanner(Context context, View view, AdContentEntity entity, OnCloseListener listener) {
        bindAd(view, entity, listener);
    }

    public void bindTwoImage(Context context, View view, AdContentEntity entity, OnCloseListener listener) {
        bindAd(view, entity, listener);
    }

    public void bindTextImage(Context context, View view, AdContentEntity entity, OnCloseListener listener) {
        bindAd(view, entity, listener);
    }

    public void bindThreeImage(Context context, View view, AdContentEntity entity, OnCloseListener listener) {
        bindAd(view, entity, listener);
    }

    /**
     * The given view, not itemView, is searched, so it must contain tv_title and tv_close, and
     * sdv_image when the ad has attachments.
     */
    private static void bindAd(final View view, AdContentEntity entity, final OnCloseListener listener) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(entity.getTitle());
        List<QfAdEntity.AttachEntity> attach = entity.getAttach();
        // With a null or empty attachment list, the image view is left as it was.
        if (attach != null && !attach.isEmpty()) {
            ((SimpleDraweeView) view.findViewById(R.id.sdv_image)).setImageURI(attach.get(0).getUrl());
        }
        // Reports the view passed to the bind, not itemView, so the listener can remove exactly
        // that ad.
        view.findViewById(R.id.tv_close).setOnClickListener(v -> listener.onClose(view));
    }
}
