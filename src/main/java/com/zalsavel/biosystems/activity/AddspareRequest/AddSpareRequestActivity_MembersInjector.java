/*
 * Dagger members injector for AddSpareRequestActivity that fills its viewModelFactory field from a
 * Provider. create builds the injector, and injectMembers pulls one factory from the provider and
 * assigns it through the static helper.
 */
package com.zalsavel.biosystems.activity.AddspareRequest;

import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddSpareRequestActivity_MembersInjector implements MembersInjector<AddSpareRequestActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AddSpareRequestActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddSpareRequestActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AddSpareRequestActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddSpareRequestActivity instance) {
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddSpareRequestActivity instance,
      ViewModelFactory viewModelFactory) {
    // A direct field write, so the activity's field must not be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
