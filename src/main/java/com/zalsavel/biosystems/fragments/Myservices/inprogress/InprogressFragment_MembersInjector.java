/*
 * Fills the viewModelFactory field of an InprogressFragment from a Provider. The constructor or
 * create stores the provider. injectMembers then takes a factory from it and passes it to the
 * static injectViewModelFactory, which writes the fragment's field directly, so that field must be
 * reachable from this package.
 */
package com.zalsavel.biosystems.fragments.Myservices.inprogress;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InprogressFragment_MembersInjector implements MembersInjector<InprogressFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public InprogressFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InprogressFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new InprogressFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InprogressFragment instance) {
    // A new get() call is made on each injection; whether the same factory comes back depends on
    // the provider's binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(InprogressFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
