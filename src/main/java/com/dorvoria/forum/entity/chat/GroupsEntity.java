package com.dorvoria.forum.entity.chat;

/** A reply of the app's server (app/api); no code reads its fields. */
public class GroupsEntity {

    public static class GroupsList {
    }
}
