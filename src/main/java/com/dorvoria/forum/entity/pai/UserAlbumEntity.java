package com.dorvoria.forum.entity.pai;

/** A reply of the app's server (app/api); no joined code reads its fields yet. */
public class UserAlbumEntity {

    public static class DataEntity {
    }
}
