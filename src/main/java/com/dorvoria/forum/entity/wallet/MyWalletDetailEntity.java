package com.dorvoria.forum.entity.wallet;

/** A reply of the app's server (app/api); no code reads its fields. */
public class MyWalletDetailEntity {

    public static class MyWalletDetailData {
    }
}
