/*
 * Dagger members injector for HomeFragment. It keeps a provider of ViewModelFactory, and
 * injectMembers takes one factory from it and writes it into the fragment's viewModelFactory
 * field. The static injectViewModelFactory performs only that write, so a caller that already
 * holds a factory can set it without a provider.
 */
package com.zalsavel.biosystems.fragments.Home;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public HomeFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new HomeFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // The provider is asked on every call, so whether two injections share one factory depends
        // on the provider's scope.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(HomeFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
