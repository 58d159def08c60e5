package com.dorvoria.forum.entity.renvovex;

/**
 * The ad service's member id for this device.
 */
public class RenvoVexUuidEntity {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
