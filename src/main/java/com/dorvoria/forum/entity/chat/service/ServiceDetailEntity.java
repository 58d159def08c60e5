package com.dorvoria.forum.entity.chat.service;

/** A reply of the app's server (app/api); no joined code reads its fields yet. */
public class ServiceDetailEntity {

    public static class DataEntity {
    }
}
