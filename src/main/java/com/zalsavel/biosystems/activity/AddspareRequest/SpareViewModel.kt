/*
 * Loads the spare list for a ticket from the repository and publishes each stage on one LiveData:
 * loading on subscription, then success with the result or error with the throwable. Observers
 * take the holder from SpareResponse before calling hittpSpareApi. Repeated calls each add a
 * subscription that writes the same LiveData, so the last one to finish sets the final value.
 * Clearing the ViewModel disposes calls still running.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalsavel.biosystems.login.Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SpareViewModel(private val repository: Repository) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val responseLiveData = MutableLiveData<SpareRequestApiResponse>()

    fun SpareResponse(): MutableLiveData<SpareRequestApiResponse> {
        return responseLiveData
    }

    fun hittpSpareApi(ticked_id: String) {
        disposables.add(repository.Spare_list(ticked_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    responseLiveData.setValue(SpareRequestApiResponse.loading())
                }
                .subscribe(
                        {
                            responseLiveData.setValue(SpareRequestApiResponse.success(it))
                        },
                        {
                            responseLiveData.setValue(SpareRequestApiResponse.error(it))
                        })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
