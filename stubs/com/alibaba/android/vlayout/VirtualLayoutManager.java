package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Stand-in for vlayout's VirtualLayoutManager (not served): lays the rows of a DelegateAdapter out
 * one under another in a vertical list, as the stand-in's only LayoutHelper (LinearLayoutHelper) asks.
 */
public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context);
    }
}
