package com.dorvoria.forum.entity;

/** Part of a reply of the app's server (app/api); no joined code reads its fields yet. */
public class QfAdEntity {
}
