/*
 * Fills the viewModelFactory field of an OpenServiceFragment from a Provider. The constructor or
 * create stores the provider. injectMembers then takes a factory from it and hands it to the
 * static injectViewModelFactory, which assigns the fragment's field directly, so that field must
 * be visible within this package.
 */
package com.zalsavel.biosystems.fragments.Myservices.open;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenServiceFragment_MembersInjector implements MembersInjector<OpenServiceFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OpenServiceFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OpenServiceFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OpenServiceFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OpenServiceFragment instance) {
    // Each injection calls get() again; whether the same factory instance is returned depends on
    // the provider's binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OpenServiceFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
