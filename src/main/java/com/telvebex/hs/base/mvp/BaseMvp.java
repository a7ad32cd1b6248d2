package com.telvebex.hs.base.mvp;

/**
 * Implemented by BaseActivity and BaseFragment: they create their presenter and hand it the view.
 */
public interface BaseMvp<V, P> {

    V createView();

    P createPresenter();
}
