/*
 * Fills the viewModelFactory field of a CustomerDetailsActivity from a Provider of
 * ViewModelFactory, so the activity never builds the factory itself. create wraps the provider,
 * and injectMembers calls the provider's get once per injection and hands the result to the static
 * injectViewModelFactory, which does the assignment.
 */
package com.zalsavel.biosystems.activity.CustomerDetailsPage;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerDetailsActivity_MembersInjector implements MembersInjector<CustomerDetailsActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CustomerDetailsActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CustomerDetailsActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CustomerDetailsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CustomerDetailsActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CustomerDetailsActivity instance,
      ViewModelFactory viewModelFactory) {
    // A direct field write, so the activity's viewModelFactory field must not be private or this
    // will not compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
