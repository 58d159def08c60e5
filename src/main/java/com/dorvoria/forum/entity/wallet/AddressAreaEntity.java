package com.dorvoria.forum.entity.wallet;

/** A reply of the app's server (app/api); no joined code reads its fields yet. */
public class AddressAreaEntity {

    public static class AddressAreaData {
    }
}
