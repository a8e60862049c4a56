/*
 * Runtime-retained injection scope placed on the fragment-level subcomponent.
 */
package com.caltemex.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface FragmentScope {
}
