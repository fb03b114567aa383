/*
 * Runs the document filter request from Repository on an IO thread and publishes its state to one
 * LiveData on the main thread: loading when subscribed, then success with the FillterResponeDAO or
 * error with the throwable. The UI observes FillterResponse() and calls hittpFillterdocumentApi,
 * and onCleared drops any request still running.
 */
package com.zalsavel.biosystems.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FillterViewModel (private val repository: Repository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val responseLiveData = MutableLiveData<FillterApiResponse>()

    fun FillterResponse(): MutableLiveData<FillterApiResponse> {
        return responseLiveData
    }

    fun hittpFillterdocumentApi(requestDAO: FillterRequestDAO) {
        disposables.add(repository.Document_fillter_list(requestDAO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The value is set with setValue on the thread that calls hittpFillterdocumentApi,
                // so that call must come from the main thread.
                responseLiveData.value = FillterApiResponse.loading()
            }
            .subscribe(
                { result: FillterResponeDAO ->
                    responseLiveData.value = FillterApiResponse.success(
                        result)
                },
                { throwable: Throwable? ->
                    responseLiveData.value = FillterApiResponse.error(
                        throwable
                    )
                }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
