/*
 * Dagger members injector for MyCustomerFragment. create wraps a provider of ViewModelFactory, and
 * injectMembers fetches a factory from it on each call and assigns it to the fragment's
 * viewModelFactory field. The static injectViewModelFactory does that assignment directly with a
 * factory the caller already holds, so the field must be reachable from this package.
 */
package com.zalsavel.biosystems.fragments;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCustomerFragment_MembersInjector implements MembersInjector<MyCustomerFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public MyCustomerFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MyCustomerFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new MyCustomerFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MyCustomerFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(MyCustomerFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
