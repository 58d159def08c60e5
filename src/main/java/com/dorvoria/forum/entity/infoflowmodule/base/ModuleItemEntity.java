package com.dorvoria.forum.entity.infoflowmodule.base;

/** A reply of the app's server (app/api); no joined code reads its fields yet. */
public class ModuleItemEntity {
}
