/*
 * Shows a text-topic module as one plain row of type 217; PlainModuleAdapter binds the entity's
 * title, its image when present, and its link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.TextTopicEntiy;

/** Module 217: text topics, as one plain row. */
public class TextTopicAdapter extends PlainModuleAdapter<TextTopicEntiy> {

    public TextTopicAdapter(Context context, TextTopicEntiy entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 217);
    }
}
