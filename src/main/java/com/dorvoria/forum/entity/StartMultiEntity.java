/*
 * Carries the start ad modules and the InitStartEntity together as one unchanging pair, set once
 * by the constructor.
 */
package com.dorvoria.forum.entity;

import com.dorvoria.forum.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/** The start screen's two replies together: the start ads and the start data. */
public class StartMultiEntity {

    /**
     * Final and set only in the constructor; neither argument is checked, so either can be null.
     */
    private final List<ModuleItemEntity> adListEntity;
    private final InitStartEntity initStartEntity;

    public StartMultiEntity(List<ModuleItemEntity> adListEntity, InitStartEntity initStartEntity) {
        this.adListEntity = adListEntity;
        this.initStartEntity = initStartEntity;
    }

    /**
     * Returns the list passed in, not a copy.
     */
    public List<ModuleItemEntity> getAdListEntity() {
        return adListEntity;
    }

    public InitStartEntity getInitStartEntity() {
        return initStartEntity;
    }
}
