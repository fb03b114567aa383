/*
 * Sets a ReOpenFragment's viewModelFactory field from a Dagger provider. injectMembers asks the
 * provider for a factory on each call, so sharing between fragments depends on how that provider
 * is bound, and the static injectViewModelFactory writes the field for callers that already hold a
 * factory.
 */
package com.zalsavel.biosystems.fragments.Myservices.closed;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReOpenFragment_MembersInjector implements MembersInjector<ReOpenFragment> {

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ReOpenFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ReOpenFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new ReOpenFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ReOpenFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(ReOpenFragment instance, ViewModelFactory viewModelFactory) {
        // The assignment reaches the field directly, so ReOpenFragment's viewModelFactory must
        // stay visible within this package or this class stops compiling.
        instance.viewModelFactory = viewModelFactory;
    }

}
