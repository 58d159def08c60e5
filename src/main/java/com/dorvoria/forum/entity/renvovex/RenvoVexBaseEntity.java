package com.dorvoria.forum.entity.renvovex;

/**
 * The smart-cloud ad service's reply: data is the payload.
 */
public class RenvoVexBaseEntity<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
