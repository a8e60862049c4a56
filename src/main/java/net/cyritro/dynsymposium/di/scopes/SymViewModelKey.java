package net.cyritro.dynsymposium.di.scopes;

import androidx.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to identify View Models
 */
@MapKey
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SymViewModelKey {

    /**
     * Returns the class of View Model annotated identified.
     * @return View Model class
     */
    Class<? extends ViewModel> value();
}
