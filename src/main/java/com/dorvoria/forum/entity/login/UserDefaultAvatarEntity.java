package com.dorvoria.forum.entity.login;

/** A reply of the app's server (app/api); no code reads its fields. */
public class UserDefaultAvatarEntity {

    public static class Data {
    }
}
