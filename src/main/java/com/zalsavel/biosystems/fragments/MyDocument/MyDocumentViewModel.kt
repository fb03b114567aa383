/*
 * Fetches a user's document page with a MyDcoumentRequestDAO through Repository on an IO thread
 * and delivers loading, success or error states to the LiveData returned by MyDocumentResponse().
 * Callers observe that LiveData and then call hittpdocumentApi, and each call starts its own
 * subscription, which the CompositeDisposable holds until onCleared.
 */
package com.zalsavel.biosystems.fragments.MyDocument

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MyDocumentViewModel (private val repository: Repository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val responseLiveData = MutableLiveData<MyDocumentApiResponse>()

    fun MyDocumentResponse(): MutableLiveData<MyDocumentApiResponse> {
        return responseLiveData
    }

    fun hittpdocumentApi(userid: String,requestDAO: MyDcoumentRequestDAO) {
        disposables.add(repository.documentpage(userid,requestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // doOnSubscribe sits after observeOn but still runs on the calling thread, so
                    // hittpdocumentApi must be called on the main thread for this setValue.
                    responseLiveData.value = MyDocumentApiResponse.loading()
                }
                .subscribe(
                { result: MyDocumentResponeDAO ->
                    responseLiveData.value = MyDocumentApiResponse.success(
                        result
                    )
                },
                { throwable: Throwable? ->
                    responseLiveData.value = MyDocumentApiResponse.error(
                        throwable)
                }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
