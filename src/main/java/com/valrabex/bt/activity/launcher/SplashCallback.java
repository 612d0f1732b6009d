package com.valrabex.bt.activity.launcher;

public interface SplashCallback
{
    void proceedToMain();

    /**
     * 是否消费事件
     */
    boolean onAdvertClick();

    boolean onSkip();
}
