/*
 * Hosts three tab fragments in one container and switches among them from three bottom text views.
 * Clicks, and bus events relayed through a Handler, all end in setTabSelection. It resets every
 * tab's look, hides any visible fragment, then shows or creates the chosen one in a single
 * transaction. The second and third tabs need a stored token; without one a click opens
 * LoginActivity and the current tab stays. The back key needs two presses within two seconds to
 * end the process.
 */
package com.telvebex.hs.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvebex.hs.R;
import com.telvebex.hs.base.BaseActivity;
import com.telvebex.hs.base.mvp.BasePresenter;
import com.telvebex.hs.event.EventTag;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;
import com.telvebex.hs.fragment.IndexNewFragment;
import com.telvebex.hs.fragment.MinFragment;
import com.telvebex.hs.fragment.OrderListFragment;
import com.telvebex.hs.tools.SPUserInfo;
import com.telvebex.hs.tools.StringUtil;
import com.telvebex.hs.widget.ToastWidget;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class TabActivity extends BaseActivity implements IndexNewFragment.OnFragmentInteractionListener  {

    @BindView(R.id.tabIndex)
    TextView tabIndex;
    @BindView(R.id.tabRelease)
    TextView tabRelease;
    @BindView(R.id.tabPerson)
    TextView tabPerson;

    /**
     * Each fragment is created on its first selection and reused after that, also after a
     * recreation. A null field means that tab has never been shown.
     */
    private FragmentManager fragmentManager;
    private IndexNewFragment indexFragment;//首页
    private OrderListFragment orderListFragment;
    private MinFragment minFragment;
    private Disposable disposable;
    /**
     * Created in initUiAndListener, so its messages run on the looper of the thread that ran that
     * method.
     */
    MHandler mHandler;

    @Override
    public void initUiAndListener() {
        mHandler = new MHandler(this);
        // The bus consumer posts to mHandler, so the handler is created on the line above, before
        // the subscription can deliver anything.
        initRxBus();
        fragmentManager = getSupportFragmentManager();
        // A recreated activity gets back the tabs its fragment manager saved; they are taken up
        // again by their tags, so none is added twice.
        indexFragment = (IndexNewFragment) fragmentManager.findFragmentByTag("0");
        orderListFragment = (OrderListFragment) fragmentManager.findFragmentByTag("1");
        minFragment = (MinFragment) fragmentManager.findFragmentByTag("2");
        resetTabBtn();
        // Opens on the home tab: a fresh activity adds it, and a recreated one shows the fragment
        // found by tag "0".
        setTabSelection(0);
    }

    @OnClick({R.id.tabIndex, R.id.tabRelease, R.id.tabPerson})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tabIndex://首页
                setTabSelection(0);
                break;
            case R.id.tabRelease://回收
                // When StringUtil.isEmpty reports the stored token empty, only LoginActivity is
                // started and the selected tab and fragments stay as they are.
                if (StringUtil.isEmpty(SPUserInfo.getToken(this))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    setTabSelection(1);
                }
                break;
            case R.id.tabPerson:
                if (StringUtil.isEmpty(SPUserInfo.getToken(this))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    setTabSelection(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击底部按钮 切换成默认颜色跟背景
     */
    private void resetTabBtn() {
        tabIndex.setTextColor(ContextCompat.getColor(this, R.color.font_gray));
        tabRelease.setTextColor(ContextCompat.getColor(this, R.color.font_gray));
        tabPerson.setTextColor(ContextCompat.getColor(this, R.color.font_gray));
        Drawable drawable1 = ContextCompat.getDrawable(context, R.mipmap.ico_index02);
        // setCompoundDrawables draws a drawable within its own bounds, so each icon gets its
        // minimum size here; without bounds it would not show.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        tabIndex.setCompoundDrawables(null, drawable1, null, null);
        Drawable drawable2 = ContextCompat.getDrawable(context, R.mipmap.ico_huishou02);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        tabRelease.setCompoundDrawables(null, drawable2, null, null);
        Drawable drawable3 = ContextCompat.getDrawable(context, R.mipmap.ico_person02);
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
        tabPerson.setCompoundDrawables(null, drawable3, null, null);
    }

    /**
     * 选中底部按钮 隐藏其他button
     */
    public void setTabSelection(int index) {
        // Every tab is reset first so that only the chosen tab ends with the highlighted icon and
        // color. For example, moving from home to the person tab turns the home tab gray again.
        resetTabBtn();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding before add or show leaves just the chosen fragment visible after the commit. An
        // index other than 0 to 2 leaves every fragment hidden and every tab gray.
        hideFragments(transaction);
        switch (index) {
            case 0://首页
                Drawable drawable1 = ContextCompat.getDrawable(context, R.mipmap.ico_index01);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tabIndex.setCompoundDrawables(null, drawable1, null, null);
                tabIndex.setTextColor(ContextCompat.getColor(this, R.color.font_default));
                if (indexFragment == null) {
                    indexFragment = IndexNewFragment.newInstance();
                    // The tag must match the one looked up in initUiAndListener, or a recreated
                    // activity would add a second copy.
                    transaction.add(R.id.id_content, indexFragment, "0");
                } else {
                    transaction.show(indexFragment);
                    // Only the home tab calls back into its fragment when it is shown again. The
                    // other tabs are shown as they were left. A restored fragment that is not
                    // resumed yet does this in its own onResume.
                    if (indexFragment.isResumed()) {
                        indexFragment.getMsgData();
                    }
                }
                break;
            case 1://回收
                Drawable drawable2 = ContextCompat.getDrawable(context, R.mipmap.ico_huishou01);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tabRelease.setCompoundDrawables(null, drawable2, null, null);
                tabRelease.setTextColor(ContextCompat.getColor(this, R.color.font_default));
                if (orderListFragment == null) {
                    orderListFragment = OrderListFragment.newInstance();
                    transaction.add(R.id.id_content, orderListFragment, "1");
                } else {
                    transaction.show(orderListFragment);
                }
                break;
            case 2://我
                Drawable drawable3 = ContextCompat.getDrawable(context, R.mipmap.ico_person01);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tabPerson.setCompoundDrawables(null, drawable3, null, null);
                tabPerson.setTextColor(ContextCompat.getColor(this, R.color.font_default));
                if (minFragment == null) {
                    minFragment = MinFragment.newInstance();
                    transaction.add(R.id.id_content, minFragment, "2");
                } else {
                    transaction.show(minFragment);
                }
                break;
        }
        // Unlike commit, this does not throw when the state is already saved, as when a bus event
        // arrives in the background. The change may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Skips fragments that were never created (still null) and those already hidden.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (indexFragment != null && !indexFragment.isHidden()) {
            transaction.hide(indexFragment);
        }
        if (orderListFragment != null && !orderListFragment.isHidden()) {
            transaction.hide(orderListFragment);
        }
        if (minFragment != null && !minFragment.isHidden()) {
            transaction.hide(minFragment);
        }
    }

    @Override
    public Object createView() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_tab;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;//true-是否将状态栏背景和toolbar融为一体(状态栏背景和toolbar颜色相同才有整体感)
    }

    @Override
    protected boolean isApplyStatusBarColor() {
        return false;
    }

    private long firstTime = 0;
    /**
     * Holds the last value IndexNewFragment passed through onFragmentInteraction.
     */
    String currentCoordinate;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // firstTime starts at 0, so the first press always shows the toast. A press at t followed
        // by one at t+1500 ms exits the process. One at t+2500 shows the toast again and starts a
        // new two-second window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastWidget.show(this, "再按一次退出程序");
                firstTime = secondTime;
                // Returning true consumes the back key, so the activity is not finished on the
                // first press.
                return true;
            } else {
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void initRxBus() {
        // Maps tags to message codes: ACCOUNT_SETTING to 2, INDEX to 0, SIGN_OUT to 4. Any other
        // tag is ignored. Going through mHandler runs the tab switch on the handler's looper, not
        // on the thread that delivers the event.
        disposable = RxBus.getDefault().toDefaultFlowable(TagEvent.class, new Consumer<TagEvent>() {
            @Override
            public void accept(TagEvent bean) throws Exception {
                if (bean.getTag().equals(EventTag.ACCOUNT_SETTING)) {
                    mHandler.sendEmptyMessage(2);
                } else if (bean.getTag().equals(EventTag.INDEX)) {
                    mHandler.sendEmptyMessage(0);
                } else if (bean.getTag().equals(EventTag.SIGN_OUT)) {
                    mHandler.sendEmptyMessage(4);
                }

            }
        });
    }

    /**
     * A static nested class holds no implicit reference to the activity, and the weak reference
     * lets queued messages not keep it alive.
     */
    static class MHandler extends Handler {
        WeakReference<TabActivity> mActivity;

        MHandler(TabActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TabActivity activity = mActivity.get();
            switch (msg.what) {
                // Codes 0 and 4 both return to the home tab, and code 2 selects the person tab
                // without the token check that clicks apply. Other codes do nothing.
                case 0:
                case 4:
                    activity.setTabSelection(0);
                    break;
                case 2:
                    activity.setTabSelection(2);
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so events after destruction no longer reach mHandler.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onFragmentInteraction(String currentCoordinate) {
        this.currentCoordinate=currentCoordinate;
    }
}
