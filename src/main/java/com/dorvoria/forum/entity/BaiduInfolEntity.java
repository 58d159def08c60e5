package com.dorvoria.forum.entity;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The data of the info-flow module of type 2202 (Baidu information flow). */
public class BaiduInfolEntity extends PlainModuleEntity {
}
