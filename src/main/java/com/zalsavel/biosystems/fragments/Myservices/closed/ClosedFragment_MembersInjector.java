/*
 * Sets a ClosedFragment's viewModelFactory field from a Dagger provider. injectMembers asks the
 * provider for a factory on each call, so whether fragments share one factory depends on how that
 * provider is bound, while the static injectViewModelFactory does the field write for callers that
 * already hold a factory.
 */
package com.zalsavel.biosystems.fragments.Myservices.closed;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosedFragment_MembersInjector implements MembersInjector<ClosedFragment> {

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ClosedFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ClosedFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new ClosedFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ClosedFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(ClosedFragment instance, ViewModelFactory viewModelFactory) {
        // This direct assignment needs the fragment's field to be visible within this package, so
        // making it private would stop this class compiling.
        instance.viewModelFactory = viewModelFactory;
    }

}
