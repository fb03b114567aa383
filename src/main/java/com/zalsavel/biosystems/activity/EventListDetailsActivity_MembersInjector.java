/*
 * Dagger members injector for EventListDetailsActivity that sets its viewModelFactory field.
 * create wraps the provider, and injectMembers takes one ViewModelFactory from it and assigns it
 * through the static helper.
 */
package com.zalsavel.biosystems.activity;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventListDetailsActivity_MembersInjector implements MembersInjector<EventListDetailsActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public EventListDetailsActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EventListDetailsActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new EventListDetailsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EventListDetailsActivity instance) {
    // Calls the provider on every injection; whether the factory is shared depends on how it is
    // bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EventListDetailsActivity instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field directly, so it cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
