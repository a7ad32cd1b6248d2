/*
 * Lets the user pick a profile picture from the gallery or take one with the camera, then hands
 * its file path to ClipImageActivity for cropping. Taps on the two buttons go to widgetClick,
 * which calls openAlbum or openCarmera; each starts an external activity, and onActivityResult
 * passes both results on to the clipper. When the clipper returns RESULT_OK, this activity reports
 * RESULT_OK and finishes. The camera path is kept in image_path across recreation through the
 * saved instance state.
 */
package com.telvebex.hs.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvebex.hs.R;
import com.telvebex.hs.tools.RealPathFromURI;
import com.telvebex.hs.tools.SDCardUtil;
import com.telvebex.hs.widget.ToastWidget;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HeadPicActivity extends Activity {
    /**
     * The three request codes 1, 2 and 100 must differ, since onActivityResult tells the flows
     * apart only by them.
     */
    private static final int ACTIVITY_GET_IMAGE = 1;
    private static final int OPEN_CARNERA = 2;
    private Uri imageUri;
    String image_path;
    private String filename;
    public static final String IMAGE_PATH="image_path";
    private String MIME_TYPE_IMAGE = "image/jpeg";
    /**
     * Final with a constant initializer, so it counts as a constant and can serve as a case label
     * in onActivityResult.
     */
    final int requestCodeForUserClippingActivity = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_pic);
        init();
    }

    private void init() {

        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_carmera, R.id.tv_photo})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_photo:
                openAlbum();
                break;
            case R.id.tv_carmera:
                openCarmera();
                break;
            default:
                break;
        }
    }
    @Override
    // 返回码在当返回码为-1 时.Activity.RESULT_OK ，否则Activity.RESULT_CANCEL
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result ends here, including a cancelled clip, so this activity stays open
        // with both buttons available.
        if (resultCode != RESULT_OK)// 返回码
            return;
        switch (requestCode) {
            case ACTIVITY_GET_IMAGE:
                if (data == null)
                    return;
                imageUri = data.getData();
                // The picker returns a content URI, which is turned into a file path because
                // ClipImageActivity loads from a path; if that path is null, ClipImageActivity
                // shows a toast instead.
                image_path = RealPathFromURI.getRealPathFromURI(this, imageUri);
                Log.e(null, "选择照片获得路径："+image_path);

                // 图片剪裁
                Intent clip = new Intent(HeadPicActivity.this,ClipImageActivity.class);
                clip.putExtra(IMAGE_PATH,image_path);
                startActivityForResult(clip,requestCodeForUserClippingActivity);

                break;
            case OPEN_CARNERA:
                // A camera result carries no data, so it relies on image_path set in openCarmera
                // or restored after recreation. The scan broadcast, with the photo's file URI (the
                // scanner ignores FileProvider URIs), lets the new photo show up in media listings.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(image_path)));
                Log.e(null, "拍照获得路径："+image_path);
                sendBroadcast(intent);
                Intent cameraClip = new Intent(HeadPicActivity.this,ClipImageActivity.class);
                cameraClip.putExtra(IMAGE_PATH,image_path);
                startActivityForResult(cameraClip,requestCodeForUserClippingActivity);
                break;
            // Reached only with RESULT_OK, which ClipImageActivity sets when it saved the clipped
            // file.
            case requestCodeForUserClippingActivity:
                //结果res是从ClipImageActivity获取的
                HeadPicActivity.this.setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 从图库选取照片
     */
    private void openAlbum() {
        // The gallery picker, limited to JPEG.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);// 调用android的图库
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(MIME_TYPE_IMAGE);// 设置文件类型
        startActivityForResult(intent, ACTIVITY_GET_IMAGE);

    }
    private void openCarmera() {
        // 获取目前外部储存卡的状态
        String storageState = Environment.getExternalStorageState();
        // 判断SDCARD可用状态
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            if(SDCardUtil.isSDCardFull()){
                ToastWidget.show(this,"SD卡，满了");
            }else{
                //给新照的照片文件命名
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                filename = sdf.format(new Date(System.currentTimeMillis()));
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);// 公共目录
                File file = new File(dir, filename + ".jpg");
                // Stored before the camera starts because the camera result carries no data, and
                // onActivityResult needs this path.
                image_path = file.getPath();
                // 如果文件存在就删除
                try {
                    if (file.exists())
                        file.delete();
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //跳转到调用系统相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                } else {
                    imageUri = Uri.fromFile(file);
                }
                // 指定存储路径，这样就可以保存原图了
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, OPEN_CARNERA);
            }
        } else {
            ToastWidget.show(this,"无内存卡");
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera path because the system may destroy this activity while the camera app
        // is in front; without it the OPEN_CARNERA result would have no path.
        outState.putString("filePath",image_path);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when no path is set, so a value already present wins over the saved one.
        if(TextUtils.isEmpty(image_path)){
            image_path = savedInstanceState.getString("filePath");
        }
    }
}
