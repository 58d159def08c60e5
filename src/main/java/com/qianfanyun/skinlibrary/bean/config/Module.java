package com.qianfanyun.skinlibrary.bean.config;

/** A page of the app as the config sets it up: its floating publish entrance. */
public class Module {

    private FloatEntrance float_entrance;

    public FloatEntrance getFloat_entrance() {
        return float_entrance;
    }

    public void setFloat_entrance(FloatEntrance float_entrance) {
        this.float_entrance = float_entrance;
    }
}
