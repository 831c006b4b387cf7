/*
 * Marker annotation; runtime retention lets code find it on handler methods by reflection.
 */
package com.ym.tlifang.api.authorization.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Authorization {
}
