/*
 * Runs a logout request through Repository and reports each stage as a LogoutApiResponse on one
 * LiveData: loading when the request is subscribed, then success with the result or error with the
 * throwable. Each request is held in a CompositeDisposable, and onCleared empties it, so no update
 * arrives after the ViewModel is cleared.
 */
package com.zalsavel.biosystems.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalsavel.biosystems.ViewModeApiResponse.LogoutApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LogoutViewModel extends ViewModel {
    private Repository repository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData<LogoutApiResponse> responseLiveData = new MutableLiveData<>();

    public LogoutViewModel(Repository repository){
        this.repository = repository;
    }

    public MutableLiveData<LogoutApiResponse> logoutResponse(){
        return responseLiveData;
    }

    /**
     * Call this on the main thread. doOnSubscribe runs on the calling thread during subscribe, and
     * setValue rejects other threads. observeOn moves only the result and the error.
     */
    public void hittpLogoutApi(String userName) {
        disposables.add(repository.execute_Logout(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> responseLiveData.setValue(LogoutApiResponse.loading()))
                .subscribe(
                        result -> responseLiveData.setValue(LogoutApiResponse.success(result)),
                        throwable -> responseLiveData.setValue(LogoutApiResponse.error(throwable))
                )
        );
    }


    @Override
    protected void onCleared() {
        disposables.clear();
    }

}
