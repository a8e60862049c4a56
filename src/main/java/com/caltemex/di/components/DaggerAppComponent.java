/*
 * Implements AppComponent as a field-injection graph. The Builder collects the network and context
 * modules, and build() passes them to initialize, which wraps each module factory in a caching
 * provider. Each injectDeps overload hands its target to a private helper, which pulls the needed
 * values from those providers and writes them through the per-class member injectors. All
 * providers live on the component, so every injected object shares the same Context, HTTP clients
 * and API instances.
 */
package com.caltemex.di.components;

import android.content.Context;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.base.repository.BaseRepository_MembersInjector;
import com.caltemex.di.modules.ContextAppModule;
import com.caltemex.di.modules.ContextAppModule_ProvidesContextFactory;
import com.caltemex.di.modules.FragmentModule;
import com.caltemex.di.modules.NetworkModule;
import com.caltemex.di.modules.NetworkModule_ProvidesOkHttpClientFactory;
import com.caltemex.di.modules.NetworkModule_ProvidesOkHttpClientNotSecuredFactory;
import com.caltemex.di.modules.NetworkModule_ProvidesRetrofitAPIFactory;
import com.caltemex.di.modules.NetworkModule_ProvidesRetrofitAPISecuredFactory;
import com.caltemex.di.modules.NetworkModule_ProvidesRetrofitYoutubeAPIFactory;
import com.caltemex.di.modules.ViewModelModule;
import com.caltemex.di.subcomponents.FragmentComponent;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.FeaturesDataProvider;
import com.caltemex.features.base.FeaturesDataProvider_MembersInjector;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionsWidgetFragment;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionsWidgetFragment_MembersInjector;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository.YoutubeRepository;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository.YoutubeRepository_MembersInjector;
import com.caltemex.network.api.AppCrueInterface;
import com.caltemex.network.api.youtube.YoutubeApiInterface;
import com.caltemex.network.interceptors.ResponseInterceptor;
import com.caltemex.network.interceptors.ResponseInterceptor_MembersInjector;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.managers.RequestManager_MembersInjector;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.pushes.twinpush.SetPropertiesThread;
import com.caltemex.utils.pushes.twinpush.SetPropertiesThread_MembersInjector;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Every helper that sets an mContext field reads it from here, so they all receive the same
   * object.
   */
  private Provider<Context> contextProvider;

  /**
   * There are two separate clients: this one backs securedRetrofitApiProvider and
   * youtubeRetrofitApiProvider and is also handed directly to FeaturesDataProvider, while
   * okHttpClientNotSecuredProvider backs only retrofitApiProvider.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<AppCrueInterface> securedRetrofitApiProvider;

  private Provider<OkHttpClient> okHttpClientNotSecuredProvider;

  private Provider<AppCrueInterface> retrofitApiProvider;

  private Provider<YoutubeApiInterface> youtubeRetrofitApiProvider;

  /**
   * Reachable only through Builder.build(), which has already checked that both modules are set.
   */
  private DaggerAppComponent(NetworkModule networkModuleParam, ContextAppModule contextAppModuleParam) {

    initialize(networkModuleParam, contextAppModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each create call captures the provider object it is given:
   * okHttpClientProvider and okHttpClientNotSecuredProvider must be assigned before the API
   * factories that receive them, or those factories would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final ContextAppModule contextAppModuleParam) {
    // DoubleCheck.provider memoizes, so the module method runs on the first get() only and every
    // later get() returns that same object.
    this.contextProvider =
        DoubleCheck.provider(ContextAppModule_ProvidesContextFactory.create(contextAppModuleParam));

    this.okHttpClientProvider =
        DoubleCheck.provider(NetworkModule_ProvidesOkHttpClientFactory.create(networkModuleParam));

    // On the first get() this also triggers okHttpClientProvider.get(), so the client is built
    // lazily by whichever caller asks first.
    this.securedRetrofitApiProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitAPISecuredFactory.create(networkModuleParam, okHttpClientProvider));

    this.okHttpClientNotSecuredProvider = DoubleCheck.provider(NetworkModule_ProvidesOkHttpClientNotSecuredFactory.create(networkModuleParam));

    this.retrofitApiProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitAPIFactory.create(networkModuleParam, okHttpClientNotSecuredProvider));

    // Shares the cached client with the secured API instead of building a third one.
    this.youtubeRetrofitApiProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitYoutubeAPIFactory.create(networkModuleParam, okHttpClientProvider));
  }

  @Override
  public void injectDeps(BaseActivity target) {

  }

  @Override
  public void injectDeps(ResponseInterceptor target) {
    injectResponseInterceptor(target);
  }

  @Override
  public void injectDeps(RequestManager target) {
    injectRequestManager(target);
  }

  @Override
  public void injectDeps(NavigationManager target) {

  }

  @Override
  public void injectDeps(YoutubeRepository target) {
    injectYoutubeRepository(target);
  }

  @Override
  public void injectDeps(PromotionsWidgetFragment target) {
    injectPromotionsWidgetFragment(target);
  }

  @Override
  public void injectDeps(BaseRepository target) {
    injectBaseRepository(target);
  }

  @Override
  public void injectDeps(FeaturesDataProvider target) {
    injectFeaturesDataProvider(target);
  }

  @Override
  public void injectDeps(SetPropertiesThread target) {
    injectSetPropertiesThread(target);
  }

  @Override
  public void injectDeps(TwinPushUtils target) {
    injectTwinPushUtils(target);
  }

  /**
   * A null module throws NullPointerException here rather than producing a child graph.
   */
  @Override
  public FragmentComponent newFragmentComponent(FragmentModule fragmentModule) {
    Preconditions.checkNotNull(fragmentModule);
    return new FragmentComponentImpl(fragmentModule);
  }

  /**
   * Each inject helper returns its argument only to allow chaining; the injectDeps callers ignore
   * the result.
   */
  private ResponseInterceptor injectResponseInterceptor(ResponseInterceptor instance) {
    ResponseInterceptor_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  private RequestManager injectRequestManager(RequestManager instance) {
    RequestManager_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Fills the three inherited BaseRepository fields first and then the YouTube API field. For
   * example, the first call builds okHttpClient, then the secured API, the unsecured client and
   * API, and finally the YouTube API reusing the cached client; a second call does no building at
   * all.
   */
  private YoutubeRepository injectYoutubeRepository(YoutubeRepository instance) {
    BaseRepository_MembersInjector.injectMAPICrueNetworkSecured(instance, securedRetrofitApiProvider.get());
    BaseRepository_MembersInjector.injectMAPICrueNetworkUnSecured(instance, retrofitApiProvider.get());
    BaseRepository_MembersInjector.injectMContext(instance, contextProvider.get());
    YoutubeRepository_MembersInjector.injectMYTApiNetwork(instance, youtubeRetrofitApiProvider.get());
    return instance;
  }

  private PromotionsWidgetFragment injectPromotionsWidgetFragment(PromotionsWidgetFragment instance) {
    PromotionsWidgetFragment_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Sets the same three fields as the first part of injectYoutubeRepository, so a repository
   * injected through either overload sees identical API and Context instances.
   */
  private BaseRepository injectBaseRepository(BaseRepository instance) {
    BaseRepository_MembersInjector.injectMAPICrueNetworkSecured(instance, securedRetrofitApiProvider.get());
    BaseRepository_MembersInjector.injectMAPICrueNetworkUnSecured(instance, retrofitApiProvider.get());
    BaseRepository_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  private FeaturesDataProvider injectFeaturesDataProvider(FeaturesDataProvider instance) {
    // Receives the raw OkHttpClient rather than an API interface, the same instance the secured
    // and YouTube APIs use.
    FeaturesDataProvider_MembersInjector.injectMHttpClient(instance, okHttpClientProvider.get());
    return instance;
  }

  private SetPropertiesThread injectSetPropertiesThread(SetPropertiesThread instance) {
    SetPropertiesThread_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  private TwinPushUtils injectTwinPushUtils(TwinPushUtils instance) {
    TwinPushUtils_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Both setters reject null at once with NullPointerException, and build() rejects a missing
   * module with IllegalStateException, so a half-configured component is never created.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private ContextAppModule contextAppModule;

    private Builder() {
    }

    /**
     * Calling a setter twice keeps only the last module.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder contextAppModule(ContextAppModule contextAppModule) {
      this.contextAppModule = Preconditions.checkNotNull(contextAppModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder viewModelModule(ViewModelModule viewModelModule) {
      Preconditions.checkNotNull(viewModelModule);
      return this;
    }

    /**
     * A new DaggerAppComponent is created on every call, each with its own cached providers.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(contextAppModule, ContextAppModule.class);
      return new DaggerAppComponent(networkModule, contextAppModule);
    }
  }

  /**
   * An inner, non-static class, so each instance is bound to the component that created it.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private FragmentComponentImpl(FragmentModule fragmentModuleParam) {

    }
  }
}
