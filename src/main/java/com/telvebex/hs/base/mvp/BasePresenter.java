/*
 * Holds the view a presenter reports to. destroy lets the subclass release its work in
 * onViewDestroy before the view reference is dropped, so getView returns null afterwards.
 */
package com.telvebex.hs.base.mvp;

public abstract class BasePresenter<V> {

    //各presenter传给model的getInstance
    protected String accessToken;

    private V view;

    public void registerView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void destroy() {
        onViewDestroy();
        view = null;
    }

    protected abstract void onViewDestroy();
}
