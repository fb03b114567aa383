/*
 * Sends location data to the server through the repository and reports progress as loading,
 * success or error states in one LiveData, read through LocationResponse. Both request methods
 * write to that same LiveData, so an observer cannot tell which call a state came from. With two
 * requests in flight, whichever emits last decides the state that is left.
 */
package com.zalsavel.biosystems.modelResonse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.RequestDAO.UpdateTrackRequestDAO
import com.zalsavel.biosystems.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LocationViewModel(private val repository: Repository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val responseLiveData = MutableLiveData<LocationApiResponse>()

    fun LocationResponse(): MutableLiveData<LocationApiResponse> {
        return responseLiveData
    }

    /**
     * The request subscribes on the IO scheduler and delivers on the main thread. The loading
     * state is set on the calling thread, which must therefore be the main thread.
     */
    fun hittpLocationApi(ticket_id:String,Userid: String, requestDAO: LocationRequestDAO) {
        disposables.add(repository.add_Location(ticket_id,Userid, requestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { responseLiveData.value = LocationApiResponse.loading() }
                .subscribe({ result -> responseLiveData.value = LocationApiResponse.success(result) },
                        { throwable -> responseLiveData.setValue(LocationApiResponse.error(throwable)) }
                )
        )
    }
    /**
     * Uses the same pipeline as hittpLocationApi, but passes no ticket id and sends an
     * UpdateTrackRequestDAO body.
     */
    fun hittpEventLocationApi(Userid: String, requestDAO: UpdateTrackRequestDAO) {
        disposables.add(repository.executeUpdateLocation(Userid, requestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { responseLiveData.value = LocationApiResponse.loading() }
                .subscribe({ result -> responseLiveData.value = LocationApiResponse.success(result) },
                        { throwable -> responseLiveData.setValue(LocationApiResponse.error(throwable)) }
                )
        )
    }
    /**
     * clear() disposes every pending subscription and leaves the container usable.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
