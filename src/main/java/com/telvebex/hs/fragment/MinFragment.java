/*
 * Shows the signed-in user's profile page. initUiAndListener sizes the status bar spacer and
 * prepares the avatar image options. Each onResume asks the presenter for fresh data, but only
 * when a token is stored, and the presenter answers through dataSuccess, which fills the labels,
 * avatar and badges. onClick sends each tapped view to a web page path through WebActivity, or
 * signs the user out. The real-name row reads back the status text that dataSuccess wrote, so what
 * it does depends on data having arrived first.
 */
package com.telvebex.hs.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.view.RoundRecImageView;
import com.telvebex.hs.R;
import com.telvebex.hs.activity.WebActivity;
import com.telvebex.hs.base.BaseFragment;
import com.telvebex.hs.contract.MinContract;
import com.telvebex.hs.event.EventTag;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;
import com.telvebex.hs.network.response.MinRespBean;
import com.telvebex.hs.presenter.MinPresenterImpl;
import com.telvebex.hs.tools.SPUserInfo;
import com.telvebex.hs.tools.StatusBarUtil;
import com.telvebex.hs.tools.StringUtil;
import com.telvebex.hs.widget.TopBar;

public class MinFragment extends BaseFragment<MinContract.View,MinContract.Presenter>
        implements MinContract.View {

    public static MinFragment newInstance() {
        return new MinFragment();
    }

    @BindView(R.id.headImg)
    RoundRecImageView headImg;
    @BindView(R.id.iv_realName)
    ImageView iv_realName;

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_realNameFlg)
    TextView tv_realNameFlg;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_releaseCount)
    TextView tv_releaseCount;
    @BindView(R.id.tv_workCount)
    TextView tv_workCount;
    @BindView(R.id.tv_msgCount)
    TextView tv_msgCount;
    @BindView(R.id.tv_realName)
    TextView tv_realName;

    //头像加载配置
    RequestOptions options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public int initContentView() {
        return R.layout.fragment_min;
    }

    @Override
    public void initUiAndListener() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        statusBar.getLayoutParams().height = statusBarHeight;
        // Placeholder, fallback and error all use the same default head image, so the avatar shows
        // it while loading, when the source is null and when the load fails; dataSuccess applies
        // these options, so they must be built before data arrives.
        options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .fallback(R.mipmap.head_default)
                .error(R.mipmap.head_default);

    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the page is fetched again each time it comes back into
        // view; with no stored token no request is made and the views keep what they last showed.
        if(!StringUtil.isEmpty(SPUserInfo.getToken(context))){
            presenter.getData();
        }

    }



    /**
     * One handler serves all twelve listed views; most ids map to a fixed path opened in
     * WebActivity with an empty second argument, and any other id falls through to default and
     * does nothing.
     */
    @OnClick({R.id.ll_realName,R.id.ll_mOrder, R.id.ll_release,R.id.tv_authentication,
            R.id.tv_address,R.id.ll_msg,R.id.tv_setting,R.id.tv_signOut,R.id.ll_wallet,
            R.id.tv_help,R.id.tv_guangGao,R.id.tv_xinXi})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mOrder:
                WebActivity.start(context,"orderList/orderReceiptList","");
                break;
            case R.id.ll_release:
                WebActivity.start(context,"orderList/orderReleaseList","");
                break;
            case R.id.tv_authentication:
                //个人信息
                WebActivity.start(context,"userCenter/userMessage","");
                break;
            case R.id.tv_address:
                //地址列表
                WebActivity.start(context,"address/addressList","");
                break;
            case R.id.ll_msg:
                //消息列表
                WebActivity.start(context,"messageM","");
                break;
            case R.id.tv_setting:
                WebActivity.start(context,"userCenter/setUpUsermessage","");
                break;
            case R.id.tv_signOut:
                //退出登录，清空用户信息并通知
                SPUserInfo.clearUser(context);
                // The SIGN_OUT event is posted only after the stored user is cleared, so
                // subscribers reacting to it already see no user; no page is opened from here.
                RxBus.getDefault().post(new TagEvent(EventTag.SIGN_OUT, ""));
                break;
            case R.id.ll_wallet:
                WebActivity.start(context,"userCenter/wallet","");
                break;
            case R.id.tv_help:
                WebActivity.start(context,"userCenter/helpCenter","");
                break;
            case R.id.tv_guangGao:
                WebActivity.start(context,"bizInformationList","");
                break;
            case R.id.tv_xinXi:
                WebActivity.start(context,"merchant/merchantUpgrade","");
                break;
            case R.id.ll_realName:
                //仅在未实名或未通过时进入实名认证
                String realName = tv_realNameFlg.getText().toString();
                if(realName.contains("未实名")||realName.contains("未通过")){
                    WebActivity.start(context,"userCenter/realName","");
                }
                break;
            default:
                break;
        }

            }

    @Override
    public MinContract.Presenter createPresenter() {
        return new MinPresenterImpl(context);
    }

    @Override
    public void dataSuccess(MinRespBean resp) {
        // The request is made through the application context; the avatar address is a fixed base
        // with getHeadURL appended as is, so a null head path puts the text null into the address.
        Glide.with(context.getApplicationContext())
                .load("http://app.example/kaptcha/"+resp.getHeadURL())
                .apply(options)
                .into(headImg);
        tv_mobile.setText(resp.getMobile());
        tv_realNameFlg.setText(resp.getRealNameFlg());
        tv_money.setText(resp.getMoney());
        tv_releaseCount.setText(resp.getReleaseCount());
        tv_workCount.setText(resp.getWorkCount());
        // Only the exact string 0 hides the badge, and INVISIBLE keeps its space in the layout;
        // any other value, such as 00 or an empty string, leaves the badge visible with that text.
        if("0".equals(resp.getMsgCount())){
            tv_msgCount.setVisibility(View.INVISIBLE);
        }else{
            tv_msgCount.setVisibility(View.VISIBLE);
            tv_msgCount.setText(resp.getMsgCount());
        }

        // The status is read back from the label just set and shown again in brackets, so a flag X
        // becomes (X); the warning icon follows the same two substrings that onClick uses to
        // decide whether to open the real-name page.
        String realNameFlg = tv_realNameFlg.getText().toString();
        tv_realName.setText("("+realNameFlg+")");
        if(realNameFlg.contains("未实名")||realNameFlg.contains("未通过")){
            iv_realName.setVisibility(View.VISIBLE);
        }else{
            iv_realName.setVisibility(View.GONE);
        }
    }

    @Override
    public MinContract.View createView() {
        return this;
    }

}
