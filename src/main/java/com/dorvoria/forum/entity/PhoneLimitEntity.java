package com.dorvoria.forum.entity;

/** Part of a reply of the app's server (app/api); no code reads its fields. */
public class PhoneLimitEntity {
}
