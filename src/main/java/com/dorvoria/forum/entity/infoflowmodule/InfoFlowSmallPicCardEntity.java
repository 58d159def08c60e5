package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The data of the info-flow module of type 2042 (small picture cards). */
public class InfoFlowSmallPicCardEntity extends PlainModuleEntity {
}
