/*
 * Fetches one event's details through the repository and publishes each stage as an
 * EventDetailsApiResponse on a single LiveData: loading when the request is subscribed, then
 * success or error. Every request writes to the same LiveData, and onCleared drops any request
 * still pending.
 */
package com.zalsavel.biosystems.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.ViewModeApiResponse.EventDetailsApiResponse
import com.zalsavel.biosystems.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class EventDetailsViewModel(private val repository: Repository) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val responseLiveData = MutableLiveData<EventDetailsApiResponse>()

    fun eventDetailsResponse(): MutableLiveData<EventDetailsApiResponse> {
        return responseLiveData
    }

    /**
     * Call on the main thread, since doOnSubscribe sets the loading value on the calling thread
     * and setValue rejects other threads. Overlapping calls both write, so the last to finish
     * wins.
     */
    fun hittpEventDetailsApi(moduleName: String, TicketId: String, userId: String) {
        disposables.add(
            repository.executeDetailView(moduleName, TicketId, userId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable -> responseLiveData.setValue(EventDetailsApiResponse.loading()) }

                .subscribe(
                    { response -> responseLiveData.setValue(EventDetailsApiResponse.success(response)) }
                    , { throwable ->
                        responseLiveData.setValue(EventDetailsApiResponse.error(throwable))
                    })
        )
    }

    /**
     * clear() disposes every pending request, so no result reaches the LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
