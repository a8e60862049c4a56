/*
 * Declares the application-wide Dagger graph: it combines the network, context and view-model
 * modules under one singleton scope. Classes listed here cannot be built by the graph, so they
 * call one of the injectDeps overloads on themselves to have their fields filled.
 * newFragmentComponent opens a child graph that takes a FragmentModule.
 */
package com.caltemex.di.components;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.di.modules.ContextAppModule;
import com.caltemex.di.modules.FragmentModule;
import com.caltemex.di.modules.NetworkModule;
import com.caltemex.di.modules.ViewModelModule;
import com.caltemex.di.subcomponents.FragmentComponent;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.FeaturesDataProvider;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionsWidgetFragment;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository.YoutubeRepository;
import com.caltemex.network.interceptors.ResponseInterceptor;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.pushes.twinpush.SetPropertiesThread;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetworkModule.class, ContextAppModule.class, ViewModelModule.class})
public interface AppComponent {

    FragmentComponent newFragmentComponent(FragmentModule fragmentModule);

    // Java picks the overload by the argument's static type, so a YoutubeRepository reference gets
    // the YoutubeRepository overload, while the same object held as BaseRepository gets only the
    // base fields.
    void injectDeps(BaseActivity target);
    void injectDeps(ResponseInterceptor target);
    void injectDeps(RequestManager target);
    void injectDeps(NavigationManager target);
    void injectDeps(BaseRepository target);
    void injectDeps(YoutubeRepository target);
    void injectDeps(PromotionsWidgetFragment target);
    void injectDeps(FeaturesDataProvider target);
    void injectDeps(SetPropertiesThread target);
    void injectDeps(TwinPushUtils target);
}
