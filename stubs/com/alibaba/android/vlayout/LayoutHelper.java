package com.alibaba.android.vlayout;

/**
 * Stand-in for vlayout's LayoutHelper (com.alibaba.android.vlayout, not served): how a sub-adapter's
 * rows are laid out. The stand-in has one kind, LinearLayoutHelper.
 */
public abstract class LayoutHelper {
}
