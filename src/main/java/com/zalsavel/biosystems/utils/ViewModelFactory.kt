/*
 * Builds the app's view models for ViewModelProvider and hands each one the same injected
 * Repository. The repository arrives through constructor injection, and create maps a requested
 * class to a new instance of the matching view model. A class not on its list makes create throw.
 * ViewModelProvider decides when create is called, so this factory keeps no instances of its own.
 */
package com.zalsavel.biosystems.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zalsavel.biosystems.activity.AddspareRequest.AddSpareViewModel
import com.zalsavel.biosystems.activity.AddspareRequest.SpareViewModel
import com.zalsavel.biosystems.activity.AddspareRequest.UpdateSpareViewModel
import com.zalsavel.biosystems.activity.CreateTicket.CreateTicketViewModel
import com.zalsavel.biosystems.activity.CreateTicket.InstrumentsViewModel
import com.zalsavel.biosystems.activity.CreateTicket.SaveTicketViewModel
import com.zalsavel.biosystems.activity.CreateTicket.SearchcustomerViewModel
import com.zalsavel.biosystems.activity.CustomerDetailsPage.CustomerDetailsViewModel
import com.zalsavel.biosystems.activity.TicketDetails.ReadNotificationViewModel
import com.zalsavel.biosystems.activity.TicketDetails.TicketDetailsViewModel
import com.zalsavel.biosystems.activity.notification.NotificationViewModel
import com.zalsavel.biosystems.fragments.FillterViewModel
import com.zalsavel.biosystems.fragments.Home.HomeViewModel
import com.zalsavel.biosystems.fragments.MyDocument.MyDocumentViewModel
import com.zalsavel.biosystems.fragments.Myservices.open.OpenViewModel
import com.zalsavel.biosystems.login.LoginViewModel
import com.zalsavel.biosystems.login.LogoutViewModel
import com.zalsavel.biosystems.login.Repository
import com.zalsavel.biosystems.modelResonse.LocationViewModel
import com.zalsavel.biosystems.viewModel.EventDetailsViewModel
import com.zalsavel.biosystems.viewModel.EventListViewModel
import com.zalsavel.biosystems.viewModel.MyCustomerViewModel
import com.zalsavel.biosystems.viewModel.SearchSerialNoViewModel

import javax.inject.Inject

/**
 * Holds only the Repository, and every view model it builds receives this same reference.
 */
class ViewModelFactory @Inject constructor(private val repository: Repository) :
    ViewModelProvider.Factory {

    /**
     * Checks the listed classes one at a time, in order, and returns at the first test that
     * passes. isAssignableFrom is true when modelClass is the listed class or one of its
     * supertypes, so a request for a shared supertype gets whichever listed subclass comes first.
     * The cast to T is unchecked and relies on that test.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Each branch calls the view model's constructor directly with repository. A view model
        // added here must therefore take a Repository as its only argument, and any other view
        // model needs its own branch before this factory can create it.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java))
            return LoginViewModel(repository) as T
        if (modelClass.isAssignableFrom(HomeViewModel::class.java))
            return HomeViewModel(repository) as T
        if (modelClass.isAssignableFrom(OpenViewModel::class.java))
            return OpenViewModel(repository) as T
        if (modelClass.isAssignableFrom(MyDocumentViewModel::class.java))
            return MyDocumentViewModel(repository) as T
        if (modelClass.isAssignableFrom(CreateTicketViewModel::class.java))
            return CreateTicketViewModel(repository) as T
        if (modelClass.isAssignableFrom(SaveTicketViewModel::class.java))
            return SaveTicketViewModel(repository) as T
        if (modelClass.isAssignableFrom(SearchcustomerViewModel::class.java))
            return SearchcustomerViewModel(repository) as T
        if (modelClass.isAssignableFrom(TicketDetailsViewModel::class.java))
            return TicketDetailsViewModel(repository) as T
        if (modelClass.isAssignableFrom(InstrumentsViewModel::class.java))
            return InstrumentsViewModel(repository) as T
        if (modelClass.isAssignableFrom(SpareViewModel::class.java))
            return SpareViewModel(repository) as T
        if (modelClass.isAssignableFrom(AddSpareViewModel::class.java))
            return AddSpareViewModel(repository) as T
        if (modelClass.isAssignableFrom(LocationViewModel::class.java))
            return LocationViewModel(repository) as T
        if (modelClass.isAssignableFrom(MyCustomerViewModel::class.java))
            return MyCustomerViewModel(repository) as T
        if (modelClass.isAssignableFrom(UpdateSpareViewModel::class.java))
            return UpdateSpareViewModel(repository) as T
        if (modelClass.isAssignableFrom(NotificationViewModel::class.java))
            return NotificationViewModel(repository) as T
        if (modelClass.isAssignableFrom(CustomerDetailsViewModel::class.java))
            return CustomerDetailsViewModel(repository) as T
        if (modelClass.isAssignableFrom(FillterViewModel::class.java))
            return FillterViewModel(repository) as T
        if (modelClass.isAssignableFrom(ReadNotificationViewModel::class.java))
            return ReadNotificationViewModel(repository) as T
        if (modelClass.isAssignableFrom(LogoutViewModel::class.java))
            return LogoutViewModel(repository) as T
        if (modelClass.isAssignableFrom(SearchSerialNoViewModel::class.java))
            return SearchSerialNoViewModel(repository) as T
        if (modelClass.isAssignableFrom(EventListViewModel::class.java))
            return EventListViewModel(repository) as T
        // The else binds only to this last if, but every earlier if returns, so reaching it means
        // no listed class matched. The IllegalArgumentException then propagates out of create to
        // whoever asked ViewModelProvider for the view model.
        if (modelClass.isAssignableFrom(EventDetailsViewModel::class.java))
            return EventDetailsViewModel(repository) as T
        else
            throw IllegalArgumentException("Unknown class name")
    }
}
