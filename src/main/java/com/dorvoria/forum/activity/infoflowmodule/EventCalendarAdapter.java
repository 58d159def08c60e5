/*
 * Passes only the entity and module number 2105 on to PlainModuleAdapter, which supplies all of
 * the row's behaviour.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.EventCalendarEntiy;

/** Module 2105: an event calendar, as one plain row. */
public class EventCalendarAdapter extends PlainModuleAdapter<EventCalendarEntiy> {

    public EventCalendarAdapter(Context context, EventCalendarEntiy entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 2105);
    }
}
