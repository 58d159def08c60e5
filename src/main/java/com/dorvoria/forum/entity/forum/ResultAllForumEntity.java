package com.dorvoria.forum.entity.forum;

/** A reply of the app's server (app/api); no code reads its fields. */
public class ResultAllForumEntity {

    public static class DataEntity {
    }
}
