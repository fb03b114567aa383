/*
 * Builds the app-wide dependency graph once, when the process starts. Activities fetch it in their
 * own onCreate to inject themselves.
 */
package com.zalsavel.biosystems;

import android.app.Application;

import com.zalsavel.biosystems.di.AppComponent;
import com.zalsavel.biosystems.di.AppModule;
import com.zalsavel.biosystems.di.DaggerAppComponent;
import com.zalsavel.biosystems.di.UtilsModule;

public class MyApplication extends Application {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppComponent returns null until this assignment has run.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .utilsModule(new UtilsModule())
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
