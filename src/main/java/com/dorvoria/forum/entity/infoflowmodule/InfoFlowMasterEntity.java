package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The data of the info-flow module of type 211 (masters). */
public class InfoFlowMasterEntity extends PlainModuleEntity {
}
