package com.dorvoria.forum.entity.cmd;

/** Posted on the app's bus when the signed-in user's profile has changed. */
public class UpdateUserInfoEvent {
}
