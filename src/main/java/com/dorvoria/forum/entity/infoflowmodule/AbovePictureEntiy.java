package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The data of the info-flow module of type 319 and 2041 (picture above the text). */
public class AbovePictureEntiy extends PlainModuleEntity {
}
