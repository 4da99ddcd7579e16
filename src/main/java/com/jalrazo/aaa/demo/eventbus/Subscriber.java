/*
 * Marks a method for reflective lookup at runtime, with a tag and a thread mode defaulting to
 * "default_tag" and MAIN.
 */
package com.jalrazo.aaa.demo.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscriber {
    String tag() default "default_tag";
    ThreadMode mode() default ThreadMode.MAIN;
}
