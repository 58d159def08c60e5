/*
 * Of its four constructor arguments, only the entity reaches PlainModuleAdapter, together with
 * module number 2202, and the row's behaviour all comes from the base class.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.base.module.BaseQfDelegateAdapter;
import com.dorvoria.forum.entity.BaiduInfolEntity;

/** Module 2202: Baidu's information flow, as one plain row. */
public class InfoFlowBaiduInfoAdapter extends PlainModuleAdapter<BaiduInfolEntity> {

    public InfoFlowBaiduInfoAdapter(Context context, BaiduInfolEntity entity, RecyclerView.RecycledViewPool recycledViewPool, BaseQfDelegateAdapter delegateAdapter) {
        super(entity, 2202);
    }
}
