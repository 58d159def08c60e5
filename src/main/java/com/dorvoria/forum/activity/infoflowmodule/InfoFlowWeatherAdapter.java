/*
 * Shows a weather module as one plain row of type 207, with the entity's title, optional image and
 * tap link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowWeatherEntity;

/** Module 207: the weather, as one plain row. */
public class InfoFlowWeatherAdapter extends PlainModuleAdapter<InfoFlowWeatherEntity> {

    public InfoFlowWeatherAdapter(Context context, InfoFlowWeatherEntity entity) {
        super(entity, 207);
    }
}
