/*
 * Shows a mixed-picture module as one plain row of type 203, titled by the entity and pictured by
 * its first item, with its own PictureMixViewHolder in place of BaseViewHolder.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowPictureMixEntity;

/** Module 203: mixed pictures, as one plain row (the module's title and first picture). */
public class InfoFlowPictureMixAdapter extends RowModuleAdapter<InfoFlowPictureMixEntity, InfoFlowPictureMixAdapter.PictureMixViewHolder> {

    public InfoFlowPictureMixAdapter(Context context, InfoFlowPictureMixEntity entity) {
        super(entity, 203);
    }

    @Override
    protected String getImage() {
        // Needs at least one item: on an empty list, get(0) throws IndexOutOfBoundsException.
        return entity.getItems().get(0).getImage();
    }

    @NonNull
    @Override
    public PictureMixViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PictureMixViewHolder(inflateRow(parent));
    }

    /**
     * A bare holder, so RowModuleAdapter's VH can be this type; bindRow finds its views by id.
     */
    public static class PictureMixViewHolder extends RecyclerView.ViewHolder {

        public PictureMixViewHolder(View itemView) {
            super(itemView);
        }
    }
}
