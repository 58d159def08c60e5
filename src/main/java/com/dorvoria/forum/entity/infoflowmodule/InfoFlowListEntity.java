package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The data of the info-flow module of type 111, 112, 113, 114 and 109 (an article row). */
public class InfoFlowListEntity extends PlainModuleEntity {
}
