package com.dorvoria.forum.entity.login.v5_0;

/** A reply of the app's server (app/api); no joined code reads its fields yet. */
public class ImgVerifyCodeEntity {
}
