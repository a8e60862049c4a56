/*
 * Dagger members injector that fills a DirRepository's apiService and context fields from two
 * providers. On each call, injectMembers asks each provider once, the service first and then the
 * Context. It passes both values to the static inject methods, which cast the target to
 * DirRepository and assign the fields directly.
 */
package net.cyritro.dyndirectory;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * A {@link MembersInjector} injects {@link DirRepository} with {@link DirectoryApi} and {@link Context}
 *
 */
public final class DirRepository_MembersInjector implements MembersInjector<DirRepository> {
  private final Provider<DirectoryApi> apiServiceProvider;

  private final Provider<Context> contextProvider;

  public DirRepository_MembersInjector(Provider<DirectoryApi> apiServiceProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DirRepository> create(Provider<DirectoryApi> apiServiceProvider,
      Provider<Context> contextProvider) {
    return new DirRepository_MembersInjector(apiServiceProvider, contextProvider);
  }

  @Override
  public void injectMembers(DirRepository instance) {
    // The service comes from whatever DirectoryApi this provider yields; the target field carries
    // the ApiServicesDirNotSecured qualifier.
    injectMAPINetwork(instance, apiServiceProvider.get());
    injectMContext(instance, contextProvider.get());
  }

  /**
   * Injects @Inject-annotated fields.
   */
  @Named("ApiServicesDirNotSecured")
  public static void injectMAPINetwork(Object instance, Object apiService) {
    ((DirRepository) instance).apiService = (DirectoryApi) apiService;
  }

  /**
   * Only the target is cast here; the Context parameter is already typed.
   */
  public static void injectMContext(Object instance, Context context) {
    ((DirRepository) instance).context = context;
  }
}
