/*
 * Loads the create-ticket page data for a user and exposes the request state as LiveData: observe
 * createticketResponse, call hittpCreateApi, and receive loading followed by success or error.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CreateTicketViewModel(private val repository: Repository) : ViewModel() {
    private val disposables : CompositeDisposable = CompositeDisposable()
    private val responseLiveData : MutableLiveData<CreateTicketApiResponse> = MutableLiveData<CreateTicketApiResponse>()
    fun createticketResponse() : MutableLiveData<CreateTicketApiResponse> {
        return responseLiveData;
    }

    /**
     * The repository call runs on the io scheduler and results arrive on the main thread; loading
     * is set on the calling thread, so call this from the main thread, as setValue requires.
     */
    fun hittpCreateApi(user_id : String) {
        disposables.add(
            repository.createTicketpage(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { responseLiveData.setValue(CreateTicketApiResponse.loading()) }
                .subscribe(
                    { result -> responseLiveData.setValue(CreateTicketApiResponse.success(result)) },
                    { throwable -> responseLiveData.setValue(CreateTicketApiResponse.error(throwable)) }
                )
        )
    }

    /**
     * Cancels any pending request so nothing is posted after teardown.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
