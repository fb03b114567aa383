/*
 * Fills the viewModelFactory field of a CreateTicketActivity from a Provider. create wraps a
 * provider in an injector. On each call, injectMembers asks the provider for a factory and passes
 * it to injectViewModelFactory, which assigns the field directly. The field must therefore be
 * visible from this package.
 */
package com.zalsavel.biosystems.activity.CreateTicket;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTicketActivity_MembersInjector
    implements MembersInjector<CreateTicketActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CreateTicketActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreateTicketActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CreateTicketActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreateTicketActivity instance) {
    // get() runs again on every injection, so whether two activities share one factory depends on
    // the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CreateTicketActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
