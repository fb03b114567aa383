/*
 * Fills NotificationActivity's viewModelFactory field from a Provider. create wraps a provider in
 * a new injector. injectMembers asks that provider for a value on each call and hands it to the
 * static injectViewModelFactory, which writes the field directly and can also be called on its own
 * with any factory.
 */
package com.zalsavel.biosystems.activity.notification;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivity_MembersInjector
    implements MembersInjector<NotificationActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NotificationActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NotificationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      NotificationActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
