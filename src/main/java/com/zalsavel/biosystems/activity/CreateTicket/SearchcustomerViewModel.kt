/*
 * Searches customers by a text query and exposes the request state as LiveData: observe
 * SearchResponse, call hittpCustomerApi, and receive loading, then success or error.
 */
package com.zalsavel.biosystems.activity.CreateTicket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SearchcustomerViewModel(private val repository: Repository) : ViewModel() {
    private val disposables : CompositeDisposable = CompositeDisposable()
    private val responseLiveData : MutableLiveData<SearchCustomerApiResponse> = MutableLiveData<SearchCustomerApiResponse>()
    fun SearchResponse() : MutableLiveData<SearchCustomerApiResponse> {
        return responseLiveData
    }

    /**
     * The query is passed unchanged, including an empty one; earlier searches are not cancelled,
     * so with fast typing an older reply can arrive after a newer one and overwrite it.
     */
    fun hittpCustomerApi(search : String) {
        disposables.add(
            repository.search_customerpage(search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { responseLiveData.setValue(SearchCustomerApiResponse.loading()) }
                .subscribe(
                    { result -> responseLiveData.setValue(SearchCustomerApiResponse.success(result)) },
                    { throwable -> responseLiveData.setValue(SearchCustomerApiResponse.error(throwable)) }
                )
        )
    }

    /**
     * Disposing here stops pending searches from posting after teardown.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
