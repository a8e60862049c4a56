/*
 * A Dagger map-key annotation: a binding method marked with it adds an entry to a map keyed by the
 * given ViewModel class.
 */
package net.cyritro.dyndirectory;

import androidx.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Map key of the view model and repository bindings: the view model class.
 */
@MapKey
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@interface DirViewModelKey {
    // Must be a ViewModel subclass. Two bindings with the same class in one map make Dagger reject
    // the graph.
    Class<? extends ViewModel> value();
}
