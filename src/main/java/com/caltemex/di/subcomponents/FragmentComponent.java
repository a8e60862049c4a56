package com.caltemex.di.subcomponents;

import com.caltemex.di.modules.FragmentModule;
import com.caltemex.di.scopes.FragmentScope;

import dagger.Subcomponent;

/**
 * Marks its lifetime on a fragment.
 */
@FragmentScope
@Subcomponent(modules = FragmentModule.class)
public interface FragmentComponent {
}
