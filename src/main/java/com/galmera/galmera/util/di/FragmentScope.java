/*
 * Scope annotation for fragment-lived bindings, kept at runtime for reflection.
 */
package com.galmera.galmera.util.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {

}
