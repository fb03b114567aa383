/*
 * Loads one ticket's details through the Repository and exposes loading, success and error states
 * as TicketDetailsApiResponse values in a LiveData that ticketResponse returns. Calls to
 * hittpTicketDetailsApi subscribe on the io scheduler and deliver on the main thread. Their
 * disposables are collected so that onCleared can cancel them together.
 */
package com.zalsavel.biosystems.activity.TicketDetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TicketDetailsViewModel(private val repository: Repository) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val responseLiveData: MutableLiveData<TicketDetailsApiResponse> = MutableLiveData()

    fun ticketResponse(): MutableLiveData<TicketDetailsApiResponse> {
        return responseLiveData
    }

    /**
     * All calls share one LiveData, so overlapping calls interleave their loading, success and
     * error values, and an observer keeps only the latest one.
     */
    fun hittpTicketDetailsApi(ticket_id: String) {
        disposables.add(
                repository.TicketDetailspage(ticket_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            responseLiveData.value = TicketDetailsApiResponse.loading() }
                        .subscribe(
                                {
                                    responseLiveData.value = TicketDetailsApiResponse.success(it)
                                },
                                {
                                    // A failed request ends with an error value in place of
                                    // success, so after loading the observer always gets exactly
                                    // one of the two outcomes.
                                    responseLiveData.value = TicketDetailsApiResponse.error(it)
                                }
                        )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
