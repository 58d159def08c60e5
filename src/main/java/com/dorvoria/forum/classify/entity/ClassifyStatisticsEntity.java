package com.dorvoria.forum.classify.entity;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The statistics of the classified information (module 301). */
public class ClassifyStatisticsEntity extends PlainModuleEntity {
}
