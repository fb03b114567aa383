/*
 * Looks up a serial number through the repository and reports the result on one LiveData as
 * SearchSerialNoApiResponse states. The loading state is set as soon as the request is subscribed.
 * Success or error follows once the repository result arrives back on the main thread. All
 * requests share that LiveData and are tracked in a CompositeDisposable that onCleared empties.
 */
package com.zalsavel.biosystems.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.RequestDAO.SearchSerialNoRequestDAO
import com.zalsavel.biosystems.ViewModeApiResponse.SearchSerialNoApiResponse
import com.zalsavel.biosystems.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SearchSerialNoViewModel(private val repository: Repository) : ViewModel() {

    /**
     * Collects each request's subscription so that onCleared can cancel whatever is still running.
     */
    private val disposables = CompositeDisposable()

    private val responseLiveData = MutableLiveData<SearchSerialNoApiResponse>()
    fun serialNoResponse(): MutableLiveData<SearchSerialNoApiResponse> {
        return responseLiveData
    }

    /**
     * Invoke from the main thread, since the loading value is set in doOnSubscribe on the caller's
     * thread before the work moves to the io scheduler. Concurrent calls are not cancelled, so the
     * last one to complete determines the final value.
     */
    fun hittpSerialNoApi(requestDAO: SearchSerialNoRequestDAO) {
        disposables.add(
            repository.executecusSerialNo(requestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable -> responseLiveData.setValue(SearchSerialNoApiResponse.loading()) }
                .subscribe(
                    { response -> responseLiveData.setValue(SearchSerialNoApiResponse.success(response)) },
                    { throwable ->
                        responseLiveData.setValue(SearchSerialNoApiResponse.error(throwable))
                    }
                )

        )
    }

    /**
     * Clearing the subscriptions here stops in-flight searches from updating the LiveData after
     * the ViewModel ends.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
