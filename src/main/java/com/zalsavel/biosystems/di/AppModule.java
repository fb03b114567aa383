/*
 * Holds the Application it was given when the module was built. It declares no provider methods of
 * its own.
 */
package com.zalsavel.biosystems.di;

import android.app.Application;

import dagger.Module;

@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
