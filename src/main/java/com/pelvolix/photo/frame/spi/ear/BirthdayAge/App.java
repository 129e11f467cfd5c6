/*
 * Loads Joda-Time's Android time zone data once, when the application process starts.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.app.Application;

import net.danlew.android.joda.JodaTimeAndroid;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        JodaTimeAndroid.init(this);

    }
}
