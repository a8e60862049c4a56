/*
 * Dagger map key annotation for methods, letting each multibinding entry be keyed by a
 * BaseDataModel subclass.
 */
package com.caltemex.di.scopes;

import com.caltemex.global.datamodels.BaseDataModel;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MapKey
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DataModelKey {
    Class<? extends BaseDataModel> value();
}
