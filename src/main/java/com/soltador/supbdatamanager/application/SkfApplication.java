package com.soltador.supbdatamanager.application;

import android.app.Application;

/**
 * This is main android application
 *
 * */
public class SkfApplication extends Application {
    /**
     * Application-wide entry point; onCreate only runs the platform's default startup.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
