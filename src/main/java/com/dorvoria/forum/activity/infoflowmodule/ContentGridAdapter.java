package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.ContentListEntiy;

/** Module 2201: a text list, grid style, as one plain row. */
public class ContentGridAdapter extends PlainModuleAdapter<ContentListEntiy> {

    public ContentGridAdapter(Context context, ContentListEntiy entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 2201);
    }
}
