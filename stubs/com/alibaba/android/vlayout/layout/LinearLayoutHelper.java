package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's LinearLayoutHelper (not served): the rows one under another, full width.
 */
public class LinearLayoutHelper extends LayoutHelper {
}
