/*
 * Searches instruments for a contact and exposes the request state through LiveData:
 * SearchInstrumentResponse hands out the holder to observe, hittpInstrumentApi starts a request,
 * and observers see loading, then success or error.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.login.Repository
import com.zalsavel.biosystems.modelResonse.InstrumentRequestDAO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class InstrumentsViewModel(private val repository: Repository) : ViewModel() {
    private val disposables : CompositeDisposable = CompositeDisposable()
    private val responseLiveData : MutableLiveData<InstrumentsApiResponse> = MutableLiveData<InstrumentsApiResponse>()
    fun SearchInstrumentResponse() : MutableLiveData<InstrumentsApiResponse> {
        return responseLiveData
    }

    /**
     * Earlier calls are not cancelled, so overlapping searches each post their result and the last
     * one to finish is what the LiveData holds; contactId and search go to the repository
     * unchanged.
     */
    fun hittpInstrumentApi(contactId : String, search : InstrumentRequestDAO) {
        disposables.add(
            repository.search_Instruments(contactId, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { responseLiveData.setValue(InstrumentsApiResponse.loading()) }
                .subscribe(
                    { result -> responseLiveData.setValue(InstrumentsApiResponse.success(result)) },
                    { throwable -> responseLiveData.setValue(InstrumentsApiResponse.error(throwable)) }
                )
        )

    }

    /**
     * Disposing pending requests keeps any result from reaching the LiveData after the ViewModel
     * is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
