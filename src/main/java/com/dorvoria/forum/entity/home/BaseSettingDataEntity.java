/*
 * Pairs an InitIndexEntity with a UserInfoEntity. Each setter replaces the stored reference and
 * each getter returns that same object, so either half is null until set, and edits made through a
 * getter change what this entity holds.
 */
package com.dorvoria.forum.entity.home;

import com.dorvoria.forum.entity.InitIndexEntity;
import com.dorvoria.forum.entity.UserInfoEntity;

/**
 * The two halves of AppSettings: the server's settings and the user's.
 */
public class BaseSettingDataEntity {

    private InitIndexEntity initIndexEntity;
    private UserInfoEntity userInfoEntity;

    public InitIndexEntity getInitIndexEntity() {
        return initIndexEntity;
    }

    public void setInitIndexEntity(InitIndexEntity initIndexEntity) {
        this.initIndexEntity = initIndexEntity;
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }
}
