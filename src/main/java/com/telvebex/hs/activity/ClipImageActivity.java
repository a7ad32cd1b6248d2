/*
 * Shows the image whose path arrives in the HeadPicActivity.IMAGE_PATH extra inside a
 * ClipImageLayout. On the confirm tap it clips the image, compresses it with BitMapUtils and
 * writes it as a JPEG to the external storage root. The result code tells the caller only whether
 * the file was written; no path is sent back. Both bitmaps it holds are recycled in onDestroy.
 */
package com.telvebex.hs.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvebex.hs.R;
import com.telvebex.hs.clipimage.ClipImageLayout;
import com.telvebex.hs.tools.BitMapUtils;
import com.telvebex.hs.widget.ToastWidget;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class ClipImageActivity extends Activity {
    @BindView(R.id.id_clipImageLayout)
    public ClipImageLayout mClipImageLayout;

    /**
     * Compressed clip written by getPairs; bm below is the loaded source. This activity owns both
     * and frees them in onDestroy.
     */
    private Bitmap bitmap;
    private Bitmap bm;
    /**
     * Null until confirm, and stays null if saving failed, which makes the result RESULT_CANCELED.
     */
    File photoFile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        // Must come before init, which uses mClipImageLayout, a field that bind fills in.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if(intent!= null){
            String image_path = intent.getStringExtra(HeadPicActivity.IMAGE_PATH);
            // A null path ends in a toast, and no image is set on the clip layout.
            if(image_path!= null){
                bm = BitMapUtils.getLoacalBitmapFromPath(image_path,this,0);
                mClipImageLayout.setImage(bm);
            }else{
                ToastWidget.show(this,"无法获取图片");
            }
        }else{
            ToastWidget.show(this,"无法获取图片");
        }
    }

    @OnClick(R.id.tv_confirm)
    void widgetClick(View view) {
        getPairs();
        setResult(photoFile != null ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
    //将位图转换为一个文件
    private Pair<String, File>[] getPairs() {
        bitmap = BitMapUtils.compressBitmap(mClipImageLayout.clip(),this);
        // The name is the current time in epoch milliseconds, so each confirm writes a new file
        // rather than overwriting an earlier one.
        photoFile = saveBitmapFile(bitmap, new Date().getTime()+"");
        return new Pair[]{new Pair<>("FileData", photoFile)};
    }
    /**
     * Writes a quality-100 JPEG to the external storage root. On IOException the trace is printed
     * and null is returned.
     */
    public File saveBitmapFile(Bitmap bitmap, String filename) {// 把bitmap按指定路径保存在本地
        // 1 因为需要保存图片，所以需要图片保存的路径
        String bitmapPath = Environment.getExternalStorageDirectory().getPath() + "/" + filename + ".jpg";// 图片路径
        File file = new File(bitmapPath);

        // 2 通过io流来写数据
        // 1 创建bufferedOutputStream来包装fileOutputStream
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {// 需要将bitmap的流写入文件，所以需要输出流来写
            // 100理论无损，100为无压缩比例 2 把文件流写入到文件中去
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 注意压缩成jpg格式
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    @Override
    protected void onDestroy() {
        // The isRecycled checks keep a bitmap from being recycled twice; nulling the fields drops
        // the references.
        if(bm!= null&&!bm.isRecycled()){
            bm.recycle();
            bm= null;
        }
        if(bitmap!= null&&!bitmap.isRecycled()){
            bitmap.recycle();
            bitmap= null;
        }
        super.onDestroy();
    }
}
