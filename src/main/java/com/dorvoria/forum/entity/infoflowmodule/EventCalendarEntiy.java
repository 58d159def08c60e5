package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The data of the info-flow module of type 2105 (event calendar). */
public class EventCalendarEntiy extends PlainModuleEntity {
}
