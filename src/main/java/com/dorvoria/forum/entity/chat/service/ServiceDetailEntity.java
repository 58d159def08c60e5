package com.dorvoria.forum.entity.chat.service;

/** A reply of the app's server (app/api); no code reads its fields. */
public class ServiceDetailEntity {

    public static class DataEntity {
    }
}
