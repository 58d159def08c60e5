package com.dorvoria.forum.entity.chat;

/** A reply of the app's server (app/api); no joined code reads its fields yet. */
public class ChatPermissionEntity {
}
