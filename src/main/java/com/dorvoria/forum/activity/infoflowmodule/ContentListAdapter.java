package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.ContentListEntiy;

/** Module 2201: a text list, list style, as one plain row. */
public class ContentListAdapter extends PlainModuleAdapter<ContentListEntiy> {

    public ContentListAdapter(Context context, ContentListEntiy entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 2201);
    }
}
