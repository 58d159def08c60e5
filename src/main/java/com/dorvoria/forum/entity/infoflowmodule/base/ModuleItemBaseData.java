package com.dorvoria.forum.entity.infoflowmodule.base;

/** The data of a module whose items are of type T (module 210, picture-mix grid). */
public class ModuleItemBaseData<T> extends PlainModuleEntity {
}
