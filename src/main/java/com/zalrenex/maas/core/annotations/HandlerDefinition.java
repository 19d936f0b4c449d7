/*
 * Runtime-retained annotation on handler classes; HandlerFactory joins its module and messageType
 * values into each handler's lookup key.
 */
package com.zalrenex.maas.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HandlerDefinition {
    String module();
    String messageType();
}
