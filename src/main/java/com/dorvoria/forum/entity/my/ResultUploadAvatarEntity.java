package com.dorvoria.forum.entity.my;

/** A reply of the app's server (app/api); no joined code reads its fields yet. */
public class ResultUploadAvatarEntity {

    public static class AvatarEntity {
    }
}
