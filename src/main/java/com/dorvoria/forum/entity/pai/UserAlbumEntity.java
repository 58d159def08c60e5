package com.dorvoria.forum.entity.pai;

/** A reply of the app's server (app/api); no code reads its fields. */
public class UserAlbumEntity {

    public static class DataEntity {
    }
}
