/*
 * Sends a spare-add request for a ticket through the repository and reports its progress on one
 * LiveData. Callers observe the holder returned by SpareResponse, then call hittpSpare_data_Api.
 * The LiveData moves to loading when the call is subscribed, then to success with the result or
 * error with the throwable. Requests still pending are dropped when the ViewModel is cleared.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalsavel.biosystems.login.Repository
import com.zalsavel.biosystems.modelResonse.AddSpareResponeDAO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AddSpareViewModel(private val repository: Repository) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val responseLiveData = MutableLiveData<AddSpareRequestApiResponse>()

    fun SpareResponse(): MutableLiveData<AddSpareRequestApiResponse> {
        return responseLiveData
    }

    fun hittpSpare_data_Api(ticked_id: String, responeDAO: AddSpareResponeDAO) {
        // The request runs on the IO scheduler, and its result is delivered on the main thread,
        // since setValue must be called there.
        disposables.add(repository.add_Spare_list(ticked_id, responeDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    responseLiveData.setValue(AddSpareRequestApiResponse.loading())
                }
                .subscribe(
                        {
                            responseLiveData.setValue(AddSpareRequestApiResponse.success(it))
                        },
                        {
                            responseLiveData.setValue(AddSpareRequestApiResponse.error(it))
                        })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
