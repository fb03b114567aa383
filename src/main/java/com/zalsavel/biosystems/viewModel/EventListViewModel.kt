/*
 * Loads an event list for a user and a request filter through the repository and reports loading,
 * success or error as EventListApiResponse values on one LiveData. The repository call runs on the
 * RxJava io scheduler. The results come back on the main thread so that setValue can be used, and
 * each subscription is tracked so that onCleared can cancel it.
 */
package com.zalsavel.biosystems.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.RequestDAO.EventListModuleRequestDAO
import com.zalsavel.biosystems.ViewModeApiResponse.EventListApiResponse
import com.zalsavel.biosystems.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class EventListViewModel(private val repository: Repository) : ViewModel() {

    /**
     * Holds every subscription started by hittpEventListApi, so that all of them can be cancelled
     * together.
     */
    private val disposables = CompositeDisposable()

    private val responseLiveData = MutableLiveData<EventListApiResponse>()
    fun eventListResponse(): MutableLiveData<EventListApiResponse> {
        return responseLiveData
    }

    /**
     * The loading value is set on the calling thread, so this must be invoked from the main
     * thread. Success and error replace it later on the main thread.
     */
    fun hittpEventListApi(user_id: String, requestDAO: EventListModuleRequestDAO) {
        disposables.add(
            repository.executeEventListModule(user_id, requestDAO).
                    subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable -> responseLiveData.setValue(EventListApiResponse.loading()) }

                .subscribe(
                    { response -> responseLiveData.setValue(EventListApiResponse.success(response)) }
                    , { throwable ->
                        responseLiveData.setValue(EventListApiResponse.error(throwable))
                    })
        )
    }

    /**
     * Pending requests are disposed here, so a late response never updates observers of a cleared
     * ViewModel.
     */
    override fun onCleared() {
        disposables.clear()
    }

}
