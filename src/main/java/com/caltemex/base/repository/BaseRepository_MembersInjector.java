/*
 * Copies three dependencies into a BaseRepository: injectMembers asks each provider for a value
 * and writes it straight into the repository's package-private fields. It fills the secured API
 * first, then the unsecured API, then the Context. The static inject methods each set a single
 * field and can also be called on their own.
 */
package com.caltemex.base.repository;

import android.content.Context;

import com.caltemex.network.api.AppCrueInterface;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class BaseRepository_MembersInjector implements MembersInjector<BaseRepository> {
    private final Provider<AppCrueInterface> securedApiProvider;
    private final Provider<AppCrueInterface> unsecuredApiProvider;
    private final Provider<Context> contextProvider;

    public BaseRepository_MembersInjector(Provider<AppCrueInterface> securedApiProvider, Provider<AppCrueInterface> unsecuredApiProvider, Provider<Context> contextProvider) {
        this.securedApiProvider = securedApiProvider;
        this.unsecuredApiProvider = unsecuredApiProvider;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<BaseRepository> create(Provider<AppCrueInterface> securedApiProvider, Provider<AppCrueInterface> unsecuredApiProvider, Provider<Context> contextProvider) {
        return new BaseRepository_MembersInjector(securedApiProvider, unsecuredApiProvider, contextProvider);
    }

    @Override
    public void injectMembers(BaseRepository instance) {
        // Each provider is asked anew on every injectMembers call, so whether instances are shared
        // depends on how those providers are scoped.
        injectMAPICrueNetworkSecured(instance, securedApiProvider.get());
        injectMAPICrueNetworkUnSecured(instance, unsecuredApiProvider.get());
        injectMContext(instance, contextProvider.get());
    }

    @Named("ApiServicesSecured")
    public static void injectMAPICrueNetworkSecured(BaseRepository instance, AppCrueInterface securedApi) {
        instance.securedApi = securedApi;
    }

    @Named("ApiServicesNotSecured")
    public static void injectMAPICrueNetworkUnSecured(BaseRepository instance,
            AppCrueInterface unsecuredApi) {
        instance.unsecuredApi = unsecuredApi;
    }

    public static void injectMContext(BaseRepository instance, Context context) {
        instance.context = context;
    }
}
