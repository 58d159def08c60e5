/*
 * Passes only the entity and module number 2102 to PlainModuleAdapter, which supplies everything
 * else.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.entity.infoflowmodule.HeadlineBannerEntiy;

/** Module 2102: headlines, as one plain row. */
public class HeadlineAdapter extends PlainModuleAdapter<HeadlineBannerEntiy> {

    public HeadlineAdapter(Context context, HeadlineBannerEntiy entity) {
        super(entity, 2102);
    }
}
