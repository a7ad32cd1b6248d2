/*
 * Base for fragments with an optional presenter, which is created on attach and destroyed on
 * detach. The root view is inflated once and reused each time the fragment's view is re-created.
 * ButterKnife binding is released in onDestroy.
 */
package com.telvebex.hs.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvebex.hs.base.mvp.BaseMvp;
import com.telvebex.hs.base.mvp.BasePresenter;

public abstract class BaseFragment<V, P extends BasePresenter> extends Fragment implements BaseMvp<V, P>, View.OnClickListener {

    protected Context context;
    protected P presenter;
    Unbinder bind;
    View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        presenter = createPresenter();
        if (presenter != null) {
            presenter.registerView(createView());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Inflated only the first time and reused on later calls; with a null root, the
            // layout's own root layout_ attributes are not applied.
            view = inflater.inflate(initContentView(), null);
        }

        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {

            parent.removeView(view);
        }
        // Binding and initUiAndListener run on every onCreateView, even with the cached view, so
        // listeners are set again each time.
        bind = ButterKnife.bind(this, view);
        initUiAndListener();
        return view;
    }

    public abstract int initContentView();
    public abstract void initUiAndListener();

    @Override
    public void onDetach() {

        super.onDetach();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes onCreateView has already run, since bind is assigned only there.
        bind.unbind();
    }
}
