package com.dorvoria.forum.entity.my;

/** A reply of the app's server (app/api); no code reads its fields. */
public class SelectContactsEntity {

    public static class ContactsEntity {
    }
}
