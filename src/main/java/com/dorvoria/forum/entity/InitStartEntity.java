package com.dorvoria.forum.entity;

import com.dorvoria.forum.entity.home.Dispatch;

/** The start data of init/start: the skin to apply (dispatch). */
public class InitStartEntity {

    private Dispatch dispatch;

    public Dispatch getDispatch() {
        return dispatch;
    }

    public void setDispatch(Dispatch dispatch) {
        this.dispatch = dispatch;
    }

    /** Stands for start data that could not be had: no skin change. */
    public static class NullInitStartEntity extends InitStartEntity {
    }
}
