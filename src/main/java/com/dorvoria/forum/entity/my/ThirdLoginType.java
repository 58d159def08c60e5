package com.dorvoria.forum.entity.my;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a String that names a third-party sign-in platform.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ThirdLoginType {
}
