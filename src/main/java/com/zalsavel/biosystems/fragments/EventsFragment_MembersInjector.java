/*
 * Sets the view model factory on an EventsFragment for Dagger. The instance form asks its provider
 * for a factory on each injectMembers call, and the static form assigns a factory it is given.
 */
package com.zalsavel.biosystems.fragments;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsFragment_MembersInjector implements MembersInjector<EventsFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public EventsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<EventsFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new EventsFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(EventsFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(EventsFragment instance, ViewModelFactory viewModelFactory) {
        // A plain field write, so the fragment's field has to be visible from this package.
        instance.viewModelFactory = viewModelFactory;
    }
}
