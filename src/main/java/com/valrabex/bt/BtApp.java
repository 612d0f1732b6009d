package com.valrabex.bt;

import android.app.Application;

import com.rentalor.util.AppUtil;

public class BtApp extends Application {

    private static BtApp sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        AppUtil.init(this);
    }

    public static BtApp getInstance() {
        return sInstance;
    }
}
