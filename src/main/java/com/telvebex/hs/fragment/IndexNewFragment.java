/*
 * Drives the home screen. It binds to a location service when created, and each location result
 * arriving over RxBus becomes a handler message. That message records the coordinate, requests the
 * nearby information list, uploads the location and fills in the city label. Presenter callbacks
 * fill the list adapter and the message text, and run a version check that can offer a download
 * after a permission check. Whenever the screen resumes or is shown again, a missing login token
 * brings up a login prompt; otherwise the message text is refreshed.
 */
package com.telvebex.hs.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvebex.hs.R;
import com.telvebex.hs.activity.LoginActivity;
import com.telvebex.hs.activity.OrderListActivity;
import com.telvebex.hs.activity.WebActivity;
import com.telvebex.hs.adapter.HomeNewAdapter;
import com.telvebex.hs.base.BaseFragment;
import com.telvebex.hs.contract.IndexContract;
import com.telvebex.hs.event.EventTag;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;
import com.telvebex.hs.listener.DialogStartPayListener;
import com.telvebex.hs.listener.RecyclerviewOnItemOnClickListener;
import com.telvebex.hs.listener.VersionDialogListener;
import com.telvebex.hs.network.response.BannerRespBean;
import com.telvebex.hs.network.response.HomeItem;
import com.telvebex.hs.network.response.IndexRespBean;
import com.telvebex.hs.presenter.IndexPresenterImpl;
import com.telvebex.hs.service.LocationService;
import com.telvebex.hs.tools.CommonUtils;
import com.telvebex.hs.tools.SPUserInfo;
import com.telvebex.hs.tools.StatusBarUtil;
import com.telvebex.hs.tools.StringUtil;
import com.telvebex.hs.widget.RecyclerViewEmpty;
import com.telvebex.hs.widget.SuccessDialog;
import com.telvebex.hs.widget.TopBar;
import com.telvebex.hs.widget.TwoBtnDialog;
import com.telvebex.hs.widget.VersionDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's view, the list's item-click target, the login prompt's OK target and
 * the version dialog's listener; the host activity must implement OnFragmentInteractionListener.
 */
public class IndexNewFragment extends BaseFragment<IndexContract.View, IndexContract.Presenter> implements IndexContract.View, RecyclerviewOnItemOnClickListener, DialogStartPayListener, VersionDialogListener{

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.swipe_target)
    RecyclerViewEmpty recyclerViewEmpty;

    /**
     * mList is the adapter's backing list, shared by reference, so it is only changed in place
     * after initUiAndListener creates it.
     */
    HomeNewAdapter mAdapter;
    LinearLayoutManager manager;
    List<HomeItem> mList;

    /**
     * Longitude and latitude joined by a comma and set by each location message; it is null until
     * the first one arrives and is passed to the publish page on an ll_xiadan click.
     */
    private String currentCoordinate;

    VersionDialog versionDialog;
    /**
     * Server version from the last check, handed to the download call.
     */
    private String version;

    SuccessDialog loginDialog;

    /**
     * Message type from msgSuccess: 1 and 2 choose which order page a tv_msg tap opens. Any other
     * value, including the initial 0, makes the tap do nothing.
     */
    int code;

    /**
     * Handles location messages on the thread that created it, which is the one running onCreate.
     */
    MHandler mHandler;

    double longitude;
    double latitude;
    /**
     * Both callbacks are empty because the binding is only there to keep the service running. The
     * same instance must be passed to unbindService in onDestroy.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
        }

        public void onServiceDisconnected(ComponentName arg0) {
        }
    };
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler has to exist before the subscription below, because location events are
        // forwarded to it.
        mHandler = new MHandler(this);
        initRxBus();
        // Binds through getActivity(), which is available here because onAttach has already run.
        location();
    }

    public static IndexNewFragment newInstance() {
        return new IndexNewFragment();
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_index_new;
    }

    @Override
    public void initUiAndListener() {
        // The placeholder statusBar view is sized to the system status bar height, so the content
        // below starts beneath it.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        statusBar.getLayoutParams().height = statusBarHeight;

        topBar.getTv_right().setBackgroundResource(R.drawable.index_top_right_bg);

        manager = new LinearLayoutManager(context);
        recyclerViewEmpty.setLayoutManager(manager);
        recyclerViewEmpty.setHasFixedSize(true);
        mList = new ArrayList<>();
        mAdapter = new HomeNewAdapter(context, mList);
        mAdapter.setItemOnClickListener(this);
        recyclerViewEmpty.setAdapter(mAdapter);

        // The version check starts once the views are ready; its answer comes back in
        // appVersionSuccess.
        presenter.getAndroidVersion();
    }

    /**
     * With a stored login token, the message text is fetched from the server and the reply arrives
     * in msgSuccess. Without a token, a fixed welcome text is shown instead.
     */
    public void getMsgData(){
        if(!StringUtil.isEmpty(SPUserInfo.getToken(context))){
            presenter.getMsg();
        }else{
            tv_msg.setText("欢迎使用上门回收废品平台");
        }
    }

    @Override
    public void bannerSuccess(BannerRespBean bean) {
    }

    @Override
    public void listSuccess(IndexRespBean bean) {

    }

    @Override
    public void listError() {

    }

    @Override
    public void onItemOnclick(View v, int position) {
        // position indexes mList directly, so it must match the adapter's position. The item's
        // information id is appended to the detail path, e.g. id 42 gives
        // bizInformationList/detail/42.
        HomeItem item = mList.get(position);
        StringBuffer sb = new StringBuffer();
        sb.append("bizInformationList/detail/");
        sb.append(item.getInformationId());
        WebActivity.start(context, sb.toString(), "");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host activity cannot receive onLocationPressed callbacks.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.ll_xiadan, R.id.ll_jiedan, R.id.tv_msg})
    public void onClick(View view) {
        // The eight tv buttons and ll_jiedan all open the order list with empty arguments.
        // ll_xiadan opens the publish page with the last coordinate, and tv_msg opens one of two
        // order pages chosen by code.
        switch (view.getId()) {
            case R.id.tv1:
            case R.id.tv2:
            case R.id.tv3:
            case R.id.tv4:
            case R.id.tv5:
            case R.id.tv6:
            case R.id.tv7:
            case R.id.tv8:
            case R.id.ll_jiedan:
                OrderListActivity.start(context, "", "");
                break;
            case R.id.ll_xiadan:
                WebActivity.start(context, "publish", currentCoordinate);
                break;
            case R.id.tv_msg:
                if(code == 1){
                    WebActivity.start(context, "orderList/orderReleaseList", "");
                }else if(code == 2){
                    WebActivity.start(context, "orderList/orderReceiptList", "");
                }

                break;
        }
    }

    @Override
    public IndexContract.Presenter createPresenter() {
        return new IndexPresenterImpl(context);
    }

    @Override
    public IndexContract.View createView() {
        return this;
    }

    @Override
    public void msgSuccess(int code, String msg) {
        // Stored for the tv_msg click handler.
        this.code = code;
        tv_msg.setText(msg);
    }

    @Override
    public void listNewSuccess(List<HomeItem> list) {
        // The list is refilled in place so the adapter keeps its reference. list must be non-null,
        // since addAll throws on null.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String info);
    }

    @Override
    public void appVersionSuccess(String version) {
        // Any difference between the installed version name and the server string shows the
        // dialog, not only an older install: installed 1.2.0 against server 1.1.9 still prompts.
        // An empty name from a failed lookup also prompts.
        this.version = version;
        if(!getAppVersionName(context).equals(version)){
            versionDialog = new VersionDialog(getActivity(),
                    "发现新版本，是否更新？");
            versionDialog.setVersionDialogListener(this);
            versionDialog.show(getFragmentManager(), "AppVersionResBean");
        }
    }

    public void onLocationPressed(String info) {
        // Does nothing after onDetach has cleared the listener.
        if (mListener != null) {
            mListener.onFragmentInteraction(info);
        }
    }

    @Override
    public void clickVersionOK() {
        // Accepting the update goes through the permission check before anything is downloaded.
        checkPermissions();
    }

    @Override
    public void clickCancel() {
    }

    private void downLoadApp(){
        // Starts the download with the version from the last check, then closes the update dialog
        // if one was shown.
        CommonUtils.downLoadApp(context, "https://download.example/app-download/app-release.apk", version);
        if (versionDialog != null) {
            versionDialog.dismiss();
        }
    }

    private void checkPermissions() {
        //判断Android 版本，6.0 以下的版本是不需要调用此方法申请权限的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The download starts right away only if all three permissions are already held.
            // Otherwise the request uses code 100, which onRequestPermissionsResult matches.
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};

            if (EasyPermissions.hasPermissions(context, perms)) {
                downLoadApp();
            } else {
                EasyPermissions.requestPermissions(this, "需要相应权限，否则应用无法正常运行", 100, perms);
            }
        } else {
            downLoadApp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only replies to request 100 are handled. The download starts when more than one result
        // came back and the first was granted. Any other outcome shows a dialog whose OK opens
        // this app's settings page.
        if (requestCode == 100) {
            if(grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downLoadApp();
            }else{
                TwoBtnDialog dialog = new TwoBtnDialog(getActivity(),
                        "未授权无法正常使用，是否打开App权限管理");
                dialog.setDialogStartPayListener(new DialogStartPayListener() {
                    @Override
                    public void clickOK() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package: URI names this app, so the settings screen opens on its
                        // details page.
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    }
                });
                dialog.show(getFragmentManager(),"dialogPermission");
            }
        }
    }

    /**
     * Static, and holding the fragment only weakly, so queued messages do not keep a destroyed
     * fragment reachable.
     */
    static class MHandler extends Handler {

        WeakReference<IndexNewFragment> mFragment;

        MHandler(IndexNewFragment fragment) {
            mFragment = new WeakReference<IndexNewFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            IndexNewFragment theFragment = mFragment.get();
            switch (msg.what) {
                // Message 2 is the location message posted by initRxBus; its Bundle carries
                // address, city, longitude and latitude.
                case 2:
                    Bundle data = msg.getData();
                    String address = data.getString("address");
                    String city = data.getString("city");
                    theFragment.longitude = data.getDouble("longitude");//经度
                    theFragment.latitude = data.getDouble("latitude");//纬度
                    // Longitude comes first, then a comma, then latitude, each formatted by
                    // double2Str.
                    theFragment.currentCoordinate = StringUtil.double2Str(theFragment.longitude) + "," + StringUtil.double2Str(theFragment.latitude);
                    if(!StringUtil.isEmpty(SPUserInfo.getToken(theFragment.context))){
                        theFragment.getMsgData();
                    }
                    // Every location fix reloads the information list for that position and
                    // reports the address to the server.
                    theFragment.presenter.informationList(theFragment.longitude, theFragment.latitude);
                    theFragment.presenter.upLocation(theFragment.longitude, theFragment.latitude, address);
                    // The city is written only while the top bar's right text is empty, so later
                    // fixes never replace the first city shown.
                    if(StringUtil.isEmpty(theFragment.topBar.getTv_right().getText())){
                        theFragment.topBar.setRightText(city);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 返回当前程序版本名
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // If the lookup fails, the exception is caught and the method returns the empty
            // string.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void initRxBus() {
        // One subscription lasts the fragment's life. Location events are handed to mHandler as
        // message 2 together with the event's Bundle.
        disposable = RxBus.getDefault().toDefaultFlowable(TagEvent.class, new Consumer<TagEvent>() {
            @Override
            public void accept(TagEvent tagEvent) {
                if (tagEvent.getTag().equals(EventTag.LOCATION_SUCCESS)) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.setData(tagEvent.getData());
                    mHandler.sendMessage(msg);
                }else if(tagEvent.getTag().equals(EventTag.WEB_VIEW_CLOSE)){
                     // After a web page closes, the message text is refreshed only while the
                     // fragment is visible.
                     if(isVisible()){
                         getMsgData();
                     }

                }
            }
        });
    }

    private void location() {
        // BIND_AUTO_CREATE starts the service if needed. The bind goes through the activity, so
        // onDestroy unbinds through the activity as well.
        Intent intent = new Intent(getActivity(), LocationService.class);
        getActivity().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing stops further events reaching mHandler, and the messages already queued are
        // dropped. The service bound in onCreate is unbound here.
        if(!disposable.isDisposed()){
            disposable.dispose();
        }
        mHandler.removeCallbacksAndMessages(null);
        getActivity().unbindService(mConnection);//解绑定位服务
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any earlier login prompt is dismissed first, so resuming repeatedly does not stack
        // dialogs.
        if (this.loginDialog != null) {
            loginDialog.dismiss();
        }
        if(StringUtil.isEmpty(SPUserInfo.getToken(context))){
            loginDialog = new SuccessDialog(getActivity(),
                    "请先登录");
            loginDialog.setDialogStartPayListener(this);
            loginDialog.show(getActivity().getSupportFragmentManager(), "SuccessDialog");
        }else{
            getMsgData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (this.loginDialog != null) {
            loginDialog.dismiss();
        }
        // Only becoming visible re-checks the login; hiding just closes any open prompt.
        if (!hidden) {
            if(StringUtil.isEmpty(SPUserInfo.getToken(context))){
                loginDialog = new SuccessDialog(getActivity(),
                        "请先登录");
                loginDialog.setDialogStartPayListener(this);
                loginDialog.show(getActivity().getSupportFragmentManager(), "SuccessDialog");
            }else{
                getMsgData();
            }
        }
    }

    @Override
    public void clickOK() {
        // OK on the login prompt, which onResume and onHiddenChanged show, opens the login screen.
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
