package com.dorvoria.forum.entity.chat;

/** A reply of the app's server (app/api); no code reads its fields. */
public class GroupPendEntity {

    public static class GroupPendData {
    }
}
