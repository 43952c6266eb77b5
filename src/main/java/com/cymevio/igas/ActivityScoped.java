/*
 * Declares a custom dependency-injection scope annotation that is kept at runtime and included in
 * generated documentation.
 */
package com.cymevio.igas;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScoped {
}
