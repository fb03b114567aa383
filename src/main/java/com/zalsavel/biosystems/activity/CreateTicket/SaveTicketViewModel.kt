/*
 * Creates or updates a ticket depending on whether a ticket id is given, and reports the request
 * state through one LiveData. Both paths set loading first, then success or error, so the observer
 * handles new and edited tickets alike and cannot tell from the value which path ran.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SaveTicketViewModel(private val repository: Repository) : ViewModel() {
    private val disposables : CompositeDisposable = CompositeDisposable()
    private val responseLiveData : MutableLiveData<SaveTicketApiResponse> = MutableLiveData<SaveTicketApiResponse>()
    fun saveticketResponse() : MutableLiveData<SaveTicketApiResponse> {
        return responseLiveData;
    }

    /**
     * TextUtils.isEmpty treats "" as no id: hittpSaveApi("", "7", dao) calls saveTicketpage("7",
     * dao), while hittpSaveApi("42", "7", dao) calls updateTicketpage("42", "7", dao). An id made
     * only of spaces is not empty and goes to update.
     */
    fun hittpSaveApi(ticket_id: String, user_id : String, requestDAO : SaveTicketRequestDAO) {
        // No ticket id means a new ticket; otherwise the existing one is updated
        if (TextUtils.isEmpty(ticket_id)) {
            // Work runs on io and results return on the main thread; loading is set on the calling
            // thread, so hittpSaveApi must be called from the main thread for setValue.
            disposables.add(
                repository.saveTicketpage(user_id, requestDAO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { responseLiveData.setValue(SaveTicketApiResponse.loading()) }
                    .subscribe(
                        { result -> responseLiveData.setValue(SaveTicketApiResponse.success(result)) },
                        { throwable -> responseLiveData.setValue(SaveTicketApiResponse.error(throwable)) }
                    )
            )
        } else {
            disposables.add(
                repository.updateTicketpage(ticket_id, user_id, requestDAO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { responseLiveData.setValue(SaveTicketApiResponse.loading()) }
                    .subscribe(
                        { result -> responseLiveData.setValue(SaveTicketApiResponse.success(result)) },
                        { throwable -> responseLiveData.setValue(SaveTicketApiResponse.error(throwable)) }
                    )
            )
        }
    }

    /**
     * Cancels any in-flight save so no result is posted after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
