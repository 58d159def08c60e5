/*
 * Hands the context, the shared view pool and the layout manager to the base delegate adapter, and
 * adds no module adapters of its own to what the base provides.
 */
package com.dorvoria.forum.fragment.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorvoria.forum.base.module.BaseQfDelegateAdapter;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/**
 * The modules of the activities list: the engine's own module types, nothing beyond them.
 */
public class HomeActivityAdapterNew extends BaseQfDelegateAdapter {

    public HomeActivityAdapterNew(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }

    /**
     * Left empty, so an item whose type the base adapter does not handle gets no extra adapter
     * from this class.
     */
    @Override
    public void appendModules(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity item) {
    }
}
