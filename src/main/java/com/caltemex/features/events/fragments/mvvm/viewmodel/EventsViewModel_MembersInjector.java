/*
 * Injects an Android Context into EventsViewModel's package-visible context field, taking a fresh
 * value from the Provider on each injectMembers call. create and the constructor only wrap that
 * provider, and injectMContext does the assignment and can also be called directly.
 */
package com.caltemex.features.events.fragments.mvvm.viewmodel;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsViewModel_MembersInjector implements MembersInjector<EventsViewModel> {
    private final Provider<Context> contextProvider;

    public EventsViewModel_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(EventsViewModel instance) {
        injectMContext(instance, contextProvider.get());
    }

    public static MembersInjector<EventsViewModel> create(Provider<Context> contextProvider) {
        return new EventsViewModel_MembersInjector(contextProvider);
    }

    public static void injectMContext(EventsViewModel instance, Context context) {
        instance.context = context;
    }
}
