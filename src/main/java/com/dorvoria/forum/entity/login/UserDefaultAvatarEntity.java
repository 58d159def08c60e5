package com.dorvoria.forum.entity.login;

/** A reply of the app's server (app/api); no joined code reads its fields yet. */
public class UserDefaultAvatarEntity {

    public static class Data {
    }
}
