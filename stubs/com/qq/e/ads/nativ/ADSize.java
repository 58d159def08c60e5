package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ads SDK's native ad size (com.qq.e); -1 is full width, -2 automatic height.
 */
public class ADSize {

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
