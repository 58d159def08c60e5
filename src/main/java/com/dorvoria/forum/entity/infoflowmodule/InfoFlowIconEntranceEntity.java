package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The data of the info-flow module of type 201 and 320 (icon entrances). */
public class InfoFlowIconEntranceEntity extends PlainModuleEntity {
}
