/*
 * Fetches one user's ticket list through the repository and publishes loading, success or error
 * states into a single LiveData, which the screen reads through TickResponse.
 */
package com.zalsavel.biosystems.fragments.Myservices.open

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.fragments.Myservices.MyServiceApiResponse
import com.zalsavel.biosystems.login.Repository
import com.zalsavel.biosystems.modelResonse.TicketSearchRequestDAO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class OpenViewModel(private val repository: Repository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val responseLiveData = MutableLiveData<MyServiceApiResponse>()

    fun TickResponse(): MutableLiveData<MyServiceApiResponse> {
        return responseLiveData
    }

    /**
     * The request runs on the IO scheduler and results arrive on the main thread. The loading
     * state is set on the calling thread when subscribing, so this must be called from the main
     * thread, as LiveData setValue requires.
     */
    fun hittpticketApi(userid: String, requestDAO: TicketSearchRequestDAO) {
        disposables.add(repository.execute_ticket_list(userid,requestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { responseLiveData.value = MyServiceApiResponse.loading() }
                .subscribe({ result -> responseLiveData.value = MyServiceApiResponse.success(result) },
                        { throwable -> responseLiveData.setValue(MyServiceApiResponse.error(throwable)) }
                )
        )
    }
    /**
     * Disposes any request still in flight so no state is posted after the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
