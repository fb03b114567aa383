/*
 * Puts a ViewModelFactory into a TicketDetailsActivity's viewModelFactory field, taking it from a
 * Provider. create wraps the provider, and injectMembers calls get on it once per injection and
 * passes the result to the static injectViewModelFactory. That method is the one place the field
 * is set.
 */
package com.zalsavel.biosystems.activity.TicketDetails;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketDetailsActivity_MembersInjector implements MembersInjector<TicketDetailsActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TicketDetailsActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TicketDetailsActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TicketDetailsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TicketDetailsActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TicketDetailsActivity instance,
      ViewModelFactory viewModelFactory) {
    // Assigns the field directly, which needs it to be visible to this package rather than
    // private.
    instance.viewModelFactory = viewModelFactory;
  }
}
