/*
 * Runs the login call on RxJava and publishes its states through one MutableLiveData.
 * hittpLoginApi subscribes on the io scheduler, sets LOADING at subscription, then SUCCESS with
 * the result or ERROR with the throwable, delivered on the main thread. onCleared drops every
 * subscription so that no answer reaches a discarded screen.
 */
package com.zalsavel.biosystems.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalsavel.biosystems.ViewModeApiResponse.LoginApiResponse;
import com.zalsavel.biosystems.modelResonse.LoginRequestDAO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the state of one login call as LiveData for the login screen.
 */
public class LoginViewModel extends ViewModel {
    private Repository repository;
    /**
     * Every call's subscription is added here, so clearing it in onCleared cancels any call still
     * running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData<LoginApiResponse> responseLiveData = new MutableLiveData<>();

    public LoginViewModel(Repository repository){
        this.repository = repository;
    }

    public MutableLiveData<LoginApiResponse> loginResponse(){
        return responseLiveData;
    }

    /**
     * Each call adds a new subscription without cancelling earlier ones, so two quick calls both
     * report their states to the same LiveData.
     */
    public void hittpLoginApi(String userName, String password, LoginRequestDAO loginRequestDAO) {
        disposables.add(repository.executeLogin(userName, password, loginRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> responseLiveData.setValue(LoginApiResponse.loading()))
                .subscribe(
                        result -> responseLiveData.setValue(LoginApiResponse.success(result)),
                        throwable -> responseLiveData.setValue(LoginApiResponse.error(throwable))
                )
        );
    }

    @Override
    protected void onCleared() {
        // clear cancels the held subscriptions but keeps the container usable.
        disposables.clear();
    }
}
