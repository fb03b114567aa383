/*
 * Loads the home page data for a user id through Repository off the main thread and exposes
 * loading, success and error states through the one LiveData returned by homeResponse(). Each
 * hithomeApi call adds its own subscription, and the latest state overwrites the previous one, so
 * overlapping calls can finish in any order.
 */
package com.zalsavel.biosystems.fragments.Home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class HomeViewModel(private val repository: Repository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val responseLiveData = MutableLiveData<HomeApiResponse>()

    fun homeResponse(): MutableLiveData<HomeApiResponse> {
        return responseLiveData
    }

    fun hithomeApi(user_id: String) {
        disposables.add(repository.homepage(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    responseLiveData.value = HomeApiResponse.loading()
                }
                .subscribe(
                { result: HomeResponeDAO ->
                    responseLiveData.value = HomeApiResponse.success(
                        result
                    )
                },
                { throwable: Throwable? ->
                    responseLiveData.value = HomeApiResponse.error(
                        throwable)
                }))
    }

    /**
     * Disposes every pending request so that no callback writes to the LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
