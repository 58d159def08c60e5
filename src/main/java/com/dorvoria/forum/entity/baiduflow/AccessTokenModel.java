package com.dorvoria.forum.entity.baiduflow;

/** A reply of the app's server (app/api); no joined code reads its fields yet. */
public class AccessTokenModel {
}
