package com.dorvoria.forum.entity.gift;

/** A reply of the app's server (app/api); no joined code reads its fields yet. */
public class GiftSendEntity {

    public static class DataEntity {
    }
}
