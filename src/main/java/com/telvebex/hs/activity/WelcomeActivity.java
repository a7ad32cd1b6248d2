/*
 * Welcome screen that requests runtime permissions, then asks the presenter for a list of pager
 * items. When the list is empty it goes straight to TabActivity; otherwise it shows the item
 * images in a banner with a skip button. Control runs initUiAndListener, checkPermissions, doNext,
 * presenter.getList and then listSuccess. The skip button moves from the top to the bottom view on
 * the last page. Tapping an item flagged "1" launches another app, or opens its store page.
 */
package com.telvebex.hs.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.BannerWelcome;
import com.youth.banner.listener.OnBannerListener;
import com.telvebex.hs.R;
import com.telvebex.hs.base.BaseActivity;
import com.telvebex.hs.contract.WelcomeContract;
import com.telvebex.hs.loader.GlideImageLoader;
import com.telvebex.hs.network.response.PagerItem;
import com.telvebex.hs.network.response.PagerResBean;
import com.telvebex.hs.presenter.WelcomePresenterImpl;
import com.telvebex.hs.widget.ToastWidget;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WelcomeActivity extends BaseActivity<WelcomeContract.View, WelcomeContract.Presenter>
        implements WelcomeContract.View, EasyPermissions.PermissionCallbacks, ViewPager.OnPageChangeListener, OnBannerListener {

    /**
     * These fields are filled by WelcomeActivity_ViewBinding.
     */
    @BindView(R.id.banner)
    BannerWelcome banner;
    @BindView(R.id.tv_jump)
    TextView tv_jump;

    @BindView(R.id.tv_jump_bottom)
    TextView tv_jump_bottom;

    /**
     * Parallel lists with one empty title per image, so the banner gets as many titles as images.
     */
    private List<String> imgList;
    private List<String> titleList;

    @Override
    public int initContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    public WelcomeContract.View createView() {
        return this;
    }

    @Override
    public void initUiAndListener() {

        // Runs before the lists below are created; when permissions are already held, or below
        // Android M, this calls doNext at once.
        checkPermissions();
        imgList = new ArrayList<>();
        titleList = new ArrayList<>();
        banner.setIndicatorGravity(6);
        banner.setBannerStyle(1);
        banner.setOnPageChangeListener(this );
        banner.setOnBannerListener(this );
    }

    @Override
    public WelcomeContract.Presenter createPresenter() {
        return new WelcomePresenterImpl(context);
    }

    /**
     * Kept so OnBannerClick can map a banner position back to its item; positions match because
     * imgList is filled in the same order.
     */
    private List<PagerItem> list;
    @Override
    public void listSuccess(PagerResBean pagerResBean) {
        list = pagerResBean.getList();
        // The count comes from getListSize() and not from list.size(); zero skips the banner and
        // goes to the tab screen.
        if(pagerResBean.getListSize() == 0){
            startActivity(new Intent(WelcomeActivity.this, TabActivity.class));
            finish();
        }else{
            for (PagerItem pagerItem: list){
                imgList.add("http://h5.example/kaptcha/"+pagerItem.getPictureUrl());
                titleList.add("");
            }
            banner.setImages(imgList).setBannerTitles(titleList).setImageLoader(new GlideImageLoader()).start();

            // With one image the first page is also the last, so the bottom button shows at once;
            // later page changes are handled in onPageSelected.
            if(imgList.size() == 1){
                tv_jump.setVisibility(View.GONE );
                tv_jump_bottom.setVisibility(View.VISIBLE );
            }else{
                tv_jump.setVisibility(View.VISIBLE );
                tv_jump_bottom.setVisibility(View.GONE );
            }
        }
    }

    private void doNext(){
        presenter.getList();
    }



    /**
     * Both skip views do the same thing: open the tab screen and close this one.
     */
    @OnClick({R.id.tv_jump,R.id.tv_jump_bottom})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jump:
            case R.id.tv_jump_bottom:
                startActivity(new Intent(WelcomeActivity.this, TabActivity.class));
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * 动态申请权限
     */
    private void checkPermissions() {
        // Below Android M, permissions are granted at install time, so the list request starts at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态添加需要申请的权限
            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.INTERNET,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE
            };
            //判断是否已经授予权限，如果授予了则执行用权限的操作，没有则申请权限
            if (EasyPermissions.hasPermissions(this, permissions)) {
                doNext();
            } else {
                // With request code 100 the outcome comes back through onRequestPermissionsResult,
                // which hands it to EasyPermissions, which then calls onPermissionsGranted or
                // onPermissionsDenied.
                EasyPermissions.requestPermissions(this, "需要相应权限，否则应用无法正常运行", 100, permissions);

            }
        } else {
            doNext();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what makes the granted and denied callbacks fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Seven permissions are requested, so more than six granted in this callback means all
        // seven; with fewer, only a toast is shown and the list is never requested.
        if (perms.size() > 6) {
            doNext();
        } else {
            ToastWidget.show(WelcomeActivity.this, "权限授权失败，无法正常使用.");

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Joins the denied permission names with newlines, then drops the last newline.
        StringBuffer permissionsStr = new StringBuffer();
        for (String str : perms) {
            permissionsStr.append(str).append("\n");
        }
        // 去掉末尾的换行符
        permissionsStr.replace(permissionsStr.length() - 1, permissionsStr.length(), "");
        // Only a permanent denial opens the dialog leading to app settings; a plain denial shows
        // nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ToastWidget.show(this, "已拒绝权限" + permissionsStr + "并不再询问");
            new AppSettingsDialog.Builder(this)
                    .setRationale("此功能需要" + permissionsStr + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Example: with three images, index 2 is the last page and shows the bottom button;
        // indexes 0 and 1 show the top one.
        if(i == imgList.size()-1 ){
            tv_jump.setVisibility(View.GONE );
            tv_jump_bottom.setVisibility(View.VISIBLE );
        }else{
            tv_jump.setVisibility(View.VISIBLE );
            tv_jump_bottom.setVisibility(View.GONE );
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void OnBannerClick(int position) {
        // For an item flagged "1": if the target package is installed, its launch intent starts
        // with extra type=1; otherwise the store app, if present, is sent a market URI for that
        // package; otherwise a toast asks the user to install.
        if("1".equals(list.get(position).getJumpSxs())){
            if(checkPackInfo("com.telvebex.sxs")){
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.telvebex.sxs");
                if (intent != null) {
                    intent.putExtra("type","1");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }else {
                if(isMobile_spExist()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("market://details?id=com.telvebex.sxs");
                    // setClassName names a fixed activity in the store app; if starting it throws,
                    // the error is only printed.
                    try {
                        intent.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    ToastWidget.show(context, "本机未安装此应用，请在应用宝下载.");
                }
            }
        }
    }

    //检查packagename是否已安装
    private boolean checkPackInfo(String packagename) {
        PackageInfo packageInfo = null;
        try {
            // NameNotFoundException means the package is not installed, which leaves packageInfo
            // null and gives false.
            packageInfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isMobile_spExist() {
        PackageManager manager = getPackageManager();
        // Scans every installed package, ignoring case, for the store app's package name.
        List<PackageInfo> infos = manager.getInstalledPackages(0);
        for (int i = 0; i < infos.size(); i++) {
            String packageName = infos.get(i).packageName;
            if (packageName.equalsIgnoreCase("com.tencent.android.qqdownloader")) {//应用宝
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean isApplyStatusBarColor() {
        return false;
    }

    /**
     * 设置沉浸式状态栏
     *
     */
    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    public void onStop() {
        // Stops the banner's auto-play whenever the screen is no longer visible.
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }


}
