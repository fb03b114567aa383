/*
 * Fills the viewModelFactory field of a WaitforSpareRequestFragment from a Provider. The
 * constructor or create keeps the provider. injectMembers then takes a factory from it and passes
 * it to the static injectViewModelFactory, which writes the fragment's field directly, so that
 * field must be accessible from this package.
 */
package com.zalsavel.biosystems.fragments.Myservices.spare_request;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitforSpareRequestFragment_MembersInjector implements MembersInjector<WaitforSpareRequestFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public WaitforSpareRequestFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WaitforSpareRequestFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WaitforSpareRequestFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WaitforSpareRequestFragment instance) {
    // get() is called afresh on every injection; whether it returns the same factory each time
    // depends on how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(WaitforSpareRequestFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
