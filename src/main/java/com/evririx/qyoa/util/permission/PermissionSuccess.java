/*
 * A method annotation, kept at runtime, that carries an int request code; its Javadoc ties it to a
 * successful permission callback.
 */
package com.evririx.qyoa.util.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 动态权限成功回调
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionSuccess {
    int requestCode();
}
