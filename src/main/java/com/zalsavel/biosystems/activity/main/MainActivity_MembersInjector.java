/*
 * Sets the view model factory on a MainActivity for Dagger. An instance keeps a provider and asks
 * it for a new factory on each injectMembers call, while the static injectViewModelFactory writes
 * a given factory straight into the activity's field.
 */
package com.zalsavel.biosystems.activity.main;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public MainActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new MainActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(MainActivity instance, ViewModelFactory viewModelFactory) {
        // A direct field write, so the field has to be visible from this package.
        instance.viewModelFactory = viewModelFactory;
    }
}
