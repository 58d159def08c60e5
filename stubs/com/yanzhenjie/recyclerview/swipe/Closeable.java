package com.yanzhenjie.recyclerview.swipe;

/**
 * Stand-in for SwipeRecyclerView 1.0.x's Closeable (see SwipeMenuRecyclerView): an open swipe menu.
 */
public interface Closeable {
    void smoothCloseMenu();
}
