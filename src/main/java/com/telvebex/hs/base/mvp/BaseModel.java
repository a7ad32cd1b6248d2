/*
 * Base for models; each subclass decides in stopRequest how its pending requests end.
 */
package com.telvebex.hs.base.mvp;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseModel {

    //请求的订阅，stopRequest时清除
    protected CompositeDisposable rxManager = new CompositeDisposable();

    public abstract void stopRequest();
}
