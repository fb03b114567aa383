/*
 * Declares the Dagger component for the app, built from AppModule and UtilsModule. Each
 * doInjection overload takes one activity, fragment or receiver and fills that object's injected
 * members. A target calls the overload matching its own type, typically doInjection(this), before
 * it uses those members. The singleton scope ties scoped bindings to one component instance, so
 * objects are shared only among targets injected by the same instance.
 */
package com.zalsavel.biosystems.di;

import com.zalsavel.biosystems.Location.LocationUpdatesBroadcastReceiver;
import com.zalsavel.biosystems.activity.AddspareRequest.AddSpareRequestActivity;
import com.zalsavel.biosystems.activity.CreateEventActivity;
import com.zalsavel.biosystems.activity.CreateTicket.CreateTicketActivity;
import com.zalsavel.biosystems.activity.CustomerDetailsPage.CustomerDetailsActivity;
import com.zalsavel.biosystems.activity.EventListDetailsActivity;
import com.zalsavel.biosystems.activity.TicketDetails.TicketDetailsActivity;
import com.zalsavel.biosystems.activity.main.MainActivity;
import com.zalsavel.biosystems.activity.notification.NotificationActivity;
import com.zalsavel.biosystems.fragments.EventsFragment;
import com.zalsavel.biosystems.fragments.Home.HomeFragment;
import com.zalsavel.biosystems.fragments.MyCustomerFragment;
import com.zalsavel.biosystems.fragments.MyDocument.MyDocumentFragment;
import com.zalsavel.biosystems.fragments.Myservices.MyServicesFragment;
import com.zalsavel.biosystems.fragments.Myservices.closed.ClosedFragment;
import com.zalsavel.biosystems.fragments.Myservices.closed.ReOpenFragment;
import com.zalsavel.biosystems.fragments.Myservices.inprogress.InprogressFragment;
import com.zalsavel.biosystems.fragments.Myservices.open.OpenServiceFragment;
import com.zalsavel.biosystems.fragments.Myservices.spare_request.WaitforSpareRequestFragment;
import com.zalsavel.biosystems.login.LoginActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped bindings are created once per component instance, not once per process, so the
 * app must reuse one instance to share them.
 */
@Singleton
@Component(modules = {AppModule.class, UtilsModule.class})
public interface AppComponent {

    // Java picks the overload from the argument's compile-time type, so each target class needs
    // its own declared method here.
    void doInjection(LoginActivity loginActivity);
    void doInjection(HomeFragment homeFragment);
    void doInjection(MyServicesFragment myServicesFragment);
    void doInjection(OpenServiceFragment openServiceFragment);
    void doInjection(InprogressFragment inprogressFragment);
    void doInjection(ReOpenFragment reOpenFragment);
    void doInjection(WaitforSpareRequestFragment waitforSpareRequestFragment);
    void doInjection(MyDocumentFragment myDocumentFragment);
    void doInjection(CreateTicketActivity createTicketActivity);
    void doInjection(TicketDetailsActivity ticketDetailsActivity);
    void doInjection(MyCustomerFragment customerFragment);
    void doInjection(AddSpareRequestActivity addSpareRequestActivity);
    void doInjection(MainActivity mainActivity);
    void doInjection(NotificationActivity notificationActivity);
    void doInjection(ClosedFragment closedFragment);
    void doInjection(CustomerDetailsActivity customerDetailsActivity);
    void doInjection(EventsFragment eventsFragment);
    void doInjection(CreateEventActivity createEventActivity);
    void doInjection(EventListDetailsActivity eventListDetailsActivity);
    // A broadcast receiver is listed with the screens, so it is injected through this same
    // component.
    void doInjection(LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver);

}
