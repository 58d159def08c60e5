package com.dorvoria.forum.entity;

import com.dorvoria.forum.base.retrofit.BaseEntity;

/**
 * A reply whose data nobody reads: ret and text.
 */
public class BaseResultEntity extends BaseEntity<Object> {
}
