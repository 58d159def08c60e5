package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The data of the info-flow module of type 122 (friend recommendation). */
public class InfoFlowFriendRecommendEntity extends PlainModuleEntity {
}
