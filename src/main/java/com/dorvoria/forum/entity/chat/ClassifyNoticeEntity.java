package com.dorvoria.forum.entity.chat;

/** A notice of the classified information. */
public class ClassifyNoticeEntity {
}
