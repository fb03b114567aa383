/*
 * Sends an update-spare-request call through the repository and publishes its loading, success and
 * error states as LiveData for a screen to observe. The call runs on the IO scheduler, and results
 * come back on the main thread.
 */
package com.zalsavel.biosystems.activity.AddspareRequest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.login.Repository
import com.zalsavel.biosystems.modelResonse.UpdateSpareRequestDAO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class UpdateSpareViewModel(
    private val repository: Repository
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private  val  responseLiveData = MutableLiveData<UpdateSpareRequestApiResponse>()

    /**
     * Returns the mutable holder itself, so observers receive each state in the order it is set.
     */
    fun  UpdateSpareListResponse():MutableLiveData<UpdateSpareRequestApiResponse>{
        return  responseLiveData
    }
    fun  hittp_UpdateSpareList_Api(requestDAO: UpdateSpareRequestDAO){

        disposables.add(
            repository.update_Request_list(requestDAO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Runs on the thread that calls subscribe, so this method must be called from
                    // the main thread for setValue to work.
                    responseLiveData.value= UpdateSpareRequestApiResponse.loading()
                }
                .subscribe(
                    {
                        responseLiveData.value= UpdateSpareRequestApiResponse.success(it)
                    },
                    {
                        responseLiveData.value= UpdateSpareRequestApiResponse.error(it)
                    }
                )

        )
    }

    override fun onCleared() {
        // Disposes any call still running, so no result is posted after the ViewModel is gone.
        disposables.clear()
    }
}
