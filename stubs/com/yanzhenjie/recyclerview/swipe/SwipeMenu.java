package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SwipeRecyclerView 1.0.x's SwipeMenu (see SwipeMenuRecyclerView): the items of one
 * side's menu.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
