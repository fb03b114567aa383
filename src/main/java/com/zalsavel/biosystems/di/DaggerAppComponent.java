/*
 * Implements AppComponent by wiring UtilsModule factories into a chain: Gson and OkHttpClient feed
 * Retrofit, Retrofit feeds ApiCallInterface, and that feeds Repository. Each provider is wrapped
 * in DoubleCheck, so each object is created lazily on first use and at most once per component
 * instance. Construction goes through Builder, whose build supplies a default UtilsModule, and
 * initialize runs in the constructor before any doInjection call. Most overloads give the target a
 * new ViewModelFactory around the shared Repository, CreateEventActivity receives the
 * ApiCallInterface directly, and two overloads do nothing.
 */
package com.zalsavel.biosystems.di;

import com.google.gson.Gson;
import com.zalsavel.biosystems.Location.LocationUpdatesBroadcastReceiver;
import com.zalsavel.biosystems.activity.AddspareRequest.AddSpareRequestActivity;
import com.zalsavel.biosystems.activity.AddspareRequest.AddSpareRequestActivity_MembersInjector;
import com.zalsavel.biosystems.activity.CreateEventActivity;
import com.zalsavel.biosystems.activity.CreateEventActivity_MembersInjector;
import com.zalsavel.biosystems.activity.CreateTicket.CreateTicketActivity;
import com.zalsavel.biosystems.activity.CreateTicket.CreateTicketActivity_MembersInjector;
import com.zalsavel.biosystems.activity.CustomerDetailsPage.CustomerDetailsActivity;
import com.zalsavel.biosystems.activity.CustomerDetailsPage.CustomerDetailsActivity_MembersInjector;
import com.zalsavel.biosystems.activity.EventListDetailsActivity;
import com.zalsavel.biosystems.activity.EventListDetailsActivity_MembersInjector;
import com.zalsavel.biosystems.activity.TicketDetails.TicketDetailsActivity;
import com.zalsavel.biosystems.activity.TicketDetails.TicketDetailsActivity_MembersInjector;
import com.zalsavel.biosystems.activity.main.MainActivity;
import com.zalsavel.biosystems.activity.main.MainActivity_MembersInjector;
import com.zalsavel.biosystems.activity.notification.NotificationActivity;
import com.zalsavel.biosystems.activity.notification.NotificationActivity_MembersInjector;
import com.zalsavel.biosystems.fragments.EventsFragment;
import com.zalsavel.biosystems.fragments.EventsFragment_MembersInjector;
import com.zalsavel.biosystems.fragments.Home.HomeFragment;
import com.zalsavel.biosystems.fragments.Home.HomeFragment_MembersInjector;
import com.zalsavel.biosystems.fragments.MyCustomerFragment;
import com.zalsavel.biosystems.fragments.MyCustomerFragment_MembersInjector;
import com.zalsavel.biosystems.fragments.MyDocument.MyDocumentFragment;
import com.zalsavel.biosystems.fragments.MyDocument.MyDocumentFragment_MembersInjector;
import com.zalsavel.biosystems.fragments.Myservices.MyServicesFragment;
import com.zalsavel.biosystems.fragments.Myservices.closed.ClosedFragment;
import com.zalsavel.biosystems.fragments.Myservices.closed.ClosedFragment_MembersInjector;
import com.zalsavel.biosystems.fragments.Myservices.closed.ReOpenFragment;
import com.zalsavel.biosystems.fragments.Myservices.closed.ReOpenFragment_MembersInjector;
import com.zalsavel.biosystems.fragments.Myservices.inprogress.InprogressFragment;
import com.zalsavel.biosystems.fragments.Myservices.inprogress.InprogressFragment_MembersInjector;
import com.zalsavel.biosystems.fragments.Myservices.open.OpenServiceFragment;
import com.zalsavel.biosystems.fragments.Myservices.open.OpenServiceFragment_MembersInjector;
import com.zalsavel.biosystems.fragments.Myservices.spare_request.WaitforSpareRequestFragment;
import com.zalsavel.biosystems.fragments.Myservices.spare_request.WaitforSpareRequestFragment_MembersInjector;
import com.zalsavel.biosystems.login.LoginActivity;
import com.zalsavel.biosystems.login.LoginActivity_MembersInjector;
import com.zalsavel.biosystems.login.Repository;
import com.zalsavel.biosystems.utils.ApiCallInterface;
import com.zalsavel.biosystems.utils.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * These five providers are assigned only in initialize and never reassigned, so every injection
   * through this instance draws on the same memoized objects.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiCallInterface> getApiCallInterfaceProvider;

  private Provider<Repository> getRepositoryProvider;

  /**
   * Private, so instances come only from Builder.build, which guarantees utilsModule is non-null
   * before initialize reads it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so a default UtilsModule is created.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * Builds a fresh factory on every call but passes the memoized Repository, so LoginActivity and
   * HomeFragment get two factory objects wrapping one Repository.
   */
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getRepositoryProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory: the first get() calls the UtilsModule method, and later
    // calls return the same Gson instance, with locking around the first creation.
    this.provideGsonProvider = DoubleCheck.provider(UtilsModule_ProvideGsonFactory.create(builder.utilsModule));

    // Assigned before the Retrofit provider below, because that factory captures this field's
    // current value when it is created.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(UtilsModule_ProvideOkHttpClientFactory.create(builder.utilsModule));

    // Depends on the Gson and OkHttpClient providers above; assigning it earlier would capture
    // null references, which would fail on first use.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            UtilsModule_ProvideRetrofitFactory.create(
                builder.utilsModule, provideGsonProvider, provideOkHttpClientProvider));

    // Retrofit is only resolved when the API interface is first requested, so no network objects
    // are built until an injection or get() needs them.
    this.getApiCallInterfaceProvider =
        DoubleCheck.provider(
            UtilsModule_GetApiCallInterfaceFactory.create(
                builder.utilsModule, provideRetrofitProvider));

    // The Repository is last in the chain; its first get() triggers creation of every object above
    // that does not exist yet.
    this.getRepositoryProvider =
        DoubleCheck.provider(
            UtilsModule_GetRepositoryFactory.create(
                builder.utilsModule, getApiCallInterfaceProvider));
  }

  @Override
  public void doInjection(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void doInjection(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  /**
   * Has no body, so calling it sets nothing on the fragment.
   */
  @Override
  public void doInjection(MyServicesFragment myServicesFragment) {}

  @Override
  public void doInjection(OpenServiceFragment openServiceFragment) {
    injectOpenServiceFragment(openServiceFragment);
  }

  @Override
  public void doInjection(InprogressFragment inprogressFragment) {
    injectInprogressFragment(inprogressFragment);
  }

  @Override
  public void doInjection(ReOpenFragment reOpenFragment) {
    injectReOpenFragment(reOpenFragment);
  }

  @Override
  public void doInjection(WaitforSpareRequestFragment waitforSpareRequestFragment) {
    injectWaitforSpareRequestFragment(waitforSpareRequestFragment);
  }

  @Override
  public void doInjection(MyDocumentFragment myDocumentFragment) {
    injectMyDocumentFragment(myDocumentFragment);
  }

  @Override
  public void doInjection(CreateTicketActivity createTicketActivity) {
    injectCreateTicketActivity(createTicketActivity);
  }

  @Override
  public void doInjection(TicketDetailsActivity ticketDetailsActivity) {
    injectTicketDetailsActivity(ticketDetailsActivity);
  }

  @Override
  public void doInjection(MyCustomerFragment customerFragment) {
    injectMyCustomerFragment(customerFragment);
  }

  @Override
  public void doInjection(AddSpareRequestActivity addSpareRequestActivity) {
    injectAddSpareRequestActivity(addSpareRequestActivity);
  }

  @Override
  public void doInjection(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Like the MyServicesFragment overload, this leaves the receiver untouched.
   */
  @Override
  public void doInjection(
      LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver) {}

  @Override
  public void doInjection(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  @Override
  public void doInjection(ClosedFragment closedFragment) {
    injectClosedFragment(closedFragment);
  }

  @Override
  public void doInjection(CustomerDetailsActivity customerDetailsActivity) {
    injectCustomerDetailsActivity(customerDetailsActivity);
  }

  @Override
  public void doInjection(EventsFragment eventsFragment) {
    injectEventsFragment(eventsFragment);
  }

  @Override
  public void doInjection(CreateEventActivity createEventActivity) {
    injectCreateEventActivity(createEventActivity);
  }

  @Override
  public void doInjection(EventListDetailsActivity eventListDetailsActivity) {
    injectEventListDetailsActivity(eventListDetailsActivity);
  }

  /**
   * Each inject helper writes the target's field through that class's MembersInjector and returns
   * the same instance it was given.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Every ViewModelFactory-based helper calls getViewModelFactory anew, so no two targets share a
   * factory object, only the Repository behind it.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private OpenServiceFragment injectOpenServiceFragment(OpenServiceFragment instance) {
    OpenServiceFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private InprogressFragment injectInprogressFragment(InprogressFragment instance) {
    InprogressFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private ReOpenFragment injectReOpenFragment(ReOpenFragment instance) {
    ReOpenFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private WaitforSpareRequestFragment injectWaitforSpareRequestFragment(
      WaitforSpareRequestFragment instance) {
    WaitforSpareRequestFragment_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactory());
    return instance;
  }

  private MyDocumentFragment injectMyDocumentFragment(MyDocumentFragment instance) {
    MyDocumentFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private CreateTicketActivity injectCreateTicketActivity(CreateTicketActivity instance) {
    CreateTicketActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private TicketDetailsActivity injectTicketDetailsActivity(TicketDetailsActivity instance) {
    TicketDetailsActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private MyCustomerFragment injectMyCustomerFragment(MyCustomerFragment instance) {
    MyCustomerFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private AddSpareRequestActivity injectAddSpareRequestActivity(
      AddSpareRequestActivity instance) {
    AddSpareRequestActivity_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactory());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    NotificationActivity_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactory());
    return instance;
  }

  private ClosedFragment injectClosedFragment(ClosedFragment instance) {
    ClosedFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private CustomerDetailsActivity injectCustomerDetailsActivity(CustomerDetailsActivity instance) {
    CustomerDetailsActivity_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactory());
    return instance;
  }

  private EventsFragment injectEventsFragment(EventsFragment instance) {
    EventsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private CreateEventActivity injectCreateEventActivity(CreateEventActivity instance) {
    // Unlike the others, this target gets the memoized ApiCallInterface itself, the same instance
    // the Repository was built from, with no ViewModelFactory.
    CreateEventActivity_MembersInjector.injectMWebAPI(instance, getApiCallInterfaceProvider.get());
    return instance;
  }

  private EventListDetailsActivity injectEventListDetailsActivity(
      EventListDetailsActivity instance) {
    EventListDetailsActivity_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactory());
    return instance;
  }

  public static final class Builder {
    private UtilsModule utilsModule;

    private Builder() {}

    /**
     * The AppModule passed here is only checked for null and then dropped, since initialize reads
     * nothing but utilsModule.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Passing null throws NullPointerException from checkNotNull rather than leaving the field
     * unset.
     */
    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    public AppComponent build() {
      // Falls back to a no-argument UtilsModule when the caller supplied none, so create() and a
      // bare builder().build() behave the same.
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      return new DaggerAppComponent(this);
    }
  }

}
