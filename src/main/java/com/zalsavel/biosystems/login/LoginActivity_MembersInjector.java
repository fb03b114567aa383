/*
 * Dagger members injector for LoginActivity. It holds a provider of ViewModelFactory, and
 * injectMembers takes one factory from it per call and assigns it to the activity's
 * viewModelFactory field. create only wraps a provider, and the static injectViewModelFactory
 * writes a factory the caller already holds.
 */
package com.zalsavel.biosystems.login;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public LoginActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new LoginActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(LoginActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
