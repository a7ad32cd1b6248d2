/*
 * Displays a web page in a WebView under a TopBar whose title and back icon it sets. Callers open
 * it with start, which puts the url and title into the intent; initUiAndListener reads the same
 * two keys back, so the names must match. No presenter or view object is created, and both status
 * bar options are turned off.
 */
package com.telvebex.hs.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import com.telvebex.hs.R;
import com.telvebex.hs.base.BaseActivity;
import com.telvebex.hs.base.mvp.BasePresenter;
import com.telvebex.hs.widget.TopBar;

public class DeclareActivity extends BaseActivity {
    @BindView(R.id.dWebView)
    WebView dWebView;
    @BindView(R.id.topBar)
    TopBar topBar;
   public static  void start(Context context,String url,String title){
        Intent intent = new Intent(context,DeclareActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
   }

    @Override
    public void initUiAndListener() {
      String url = getIntent().getStringExtra("url");
      String title = getIntent().getStringExtra("title");
        topBar.setTitle(title);
        topBar.setLeftIcon(R.mipmap.back_whit);
        dWebView.loadUrl(url);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public Object createView() {
        return null;
    }

    @Override
    public int initContentView() {
        // Layout holding the dWebView and topBar ids that the binding looks up.
        return R.layout.activity_declare;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarColor() {
        return false;
    }
}
