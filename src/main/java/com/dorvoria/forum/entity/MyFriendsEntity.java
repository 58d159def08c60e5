package com.dorvoria.forum.entity;

/** A reply of the app's server (app/api); no code reads its fields. */
public class MyFriendsEntity {
}
