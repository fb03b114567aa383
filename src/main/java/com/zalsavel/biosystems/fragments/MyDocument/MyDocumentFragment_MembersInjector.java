/*
 * Dagger members injector that fills MyDocumentFragment's viewModelFactory field. Each injection
 * pulls a value from the Provider and assigns it directly, so the field must stay non-private.
 * Injection must also run before the fragment uses the factory.
 */
package com.zalsavel.biosystems.fragments.MyDocument;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDocumentFragment_MembersInjector implements MembersInjector<MyDocumentFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public MyDocumentFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MyDocumentFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new MyDocumentFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MyDocumentFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(MyDocumentFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
