package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The data of the info-flow module of type 2101 (picture navigation). */
public class InfoFlowPicNavigationEntity extends PlainModuleEntity {
}
