/*
 * Supplies fixed strings to the dependency graph: providePrueba binds a plain unqualified String,
 * while eight @IntoSet methods each add one code to a separate Set<String> that Dagger assembles
 * from them.
 */
package com.caltemex.di.modules;

import dagger.Provides;
import dagger.multibindings.IntoSet;

@dagger.Module
public class FragmentModule {

    @Provides
    String providePrueba() {
        return("Mi Prueba");
    }

    @Provides
    @IntoSet
    String provideGPR() {
        return("GPR");
    }

    @Provides
    @IntoSet
    String provideGOC() {
        return("GOC");
    }

    @Provides
    @IntoSet
    String provideFOB() {
        return("FOB");
    }

    @Provides
    @IntoSet
    String provideFOE() {
        return("FOE");
    }

    @Provides
    @IntoSet
    String provideMGO() {
        return("MGO");
    }

    @Provides
    @IntoSet
    String provideGNAV() {
        return("GNAV");
    }

    @Provides
    @IntoSet
    String provideJETA1() {
        return("JETA1");
    }

    @Provides
    @IntoSet
    String provideJETA2() {
        return("JETA2");
    }

}
