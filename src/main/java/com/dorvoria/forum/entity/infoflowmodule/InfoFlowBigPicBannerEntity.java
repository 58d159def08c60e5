package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The data of the info-flow module of type 2103 (big picture banner). */
public class InfoFlowBigPicBannerEntity extends PlainModuleEntity {
}
