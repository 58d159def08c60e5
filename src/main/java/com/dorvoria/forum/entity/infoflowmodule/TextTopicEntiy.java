package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The data of the info-flow module of type 217 (text topics). */
public class TextTopicEntiy extends PlainModuleEntity {
}
