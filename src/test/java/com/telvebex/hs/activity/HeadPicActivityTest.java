/*
 * Drives the avatar picture flow under Robolectric. An album pick hands the picture's file path to
 * ClipImageActivity, whose confirm writes one clipped JPEG into the external storage root and
 * returns RESULT_OK, which HeadPicActivity then passes on by finishing with RESULT_OK. A second
 * instance covers the camera: its button creates a file in DCIM and hands the camera a content URI
 * for it, and a successful capture sends that file's path on to the clip step. External storage
 * must be mounted, mapped and sized before the first HeadPicActivity starts, since both the saved
 * clip and the camera file are created there.
 */
package com.telvebex.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.telvebex.hs.Host;
import com.telvebex.hs.R;
import com.telvebex.hs.clipimage.ClipImageLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileFilter;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class HeadPicActivityTest {

    /**
     * Matches by the .jpg suffix; it is used both to find the saved clip in the storage root and
     * the camera file in DCIM.
     */
    private static final FileFilter JPEG = f -> f.getName().endsWith(".jpg");

    // album picture -> ClipImageActivity shows it -> confirm saves the clipped JPEG -> RESULT_OK back; camera file goes to the clip too
    @Test
    public void pictureIsClippedAndSaved() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Mounted state, a public directory equal to the root, and registered free space together
        // let the saved clip be found later just by listing the root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        ShadowStatFs.registerStats(root, 100000, 100000, 100000);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // DCIM is created before the camera button is clicked, because the camera file is made
        // inside it.
        dcim.mkdirs();
        HeadPicActivity head = Host.start(HeadPicActivity.class, new Intent(Host.app(), HeadPicActivity.class));
        Host.click(head.findViewById(R.id.tv_photo));
        Intent pick = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File jpeg = File.createTempFile("album", ".jpg");
        jpeg.deleteOnExit();
        // An 800x600 picture: the clipped frame is asserted to be 600x600, the size of the shorter
        // side.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The album result comes back as a plain file URI, and HeadPicActivity answers by starting
        // the clip screen for a result with that file's path in IMAGE_PATH.
        shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));

        ShadowActivity.IntentForResult clipStart = shadowOf(head).getNextStartedActivityForResult();
        assertEquals(jpeg.getPath(), clipStart.intent.getStringExtra(HeadPicActivity.IMAGE_PATH));
        // The clip screen is built by hand from the recorded intent, as the shadow only records
        // started activities and launches none.
        ClipImageActivity clip = Host.start(ClipImageActivity.class, clipStart.intent);
        Bitmap framed = ((ClipImageLayout) clip.findViewById(R.id.id_clipImageLayout)).clip();
        assertEquals(600 + "x" + 600, framed.getWidth() + "x" + framed.getHeight());
        Host.click(clip.findViewById(R.id.tv_confirm));
        assertTrue(clip.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        File[] saved = root.listFiles(JPEG);
        // Exactly one non-empty JPEG in the root shows that confirm wrote a single file with
        // content.
        assertTrue(saved.length == 1 && saved[0].length() > 0);

        // The clip's RESULT_OK is delivered to the first HeadPicActivity by hand, with no data
        // intent, and it must then finish with RESULT_OK of its own.
        shadowOf(head).receiveResult(clipStart.intent, Activity.RESULT_OK, null);
        assertTrue(head.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(head).getResultCode());

        HeadPicActivity camera = Host.start(HeadPicActivity.class, new Intent(Host.app(), HeadPicActivity.class));
        Host.click(camera.findViewById(R.id.tv_carmera));
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera click has already created the target file, so shot[0] is it; the EXTRA_OUTPUT
        // URI must end in that same file name under the dcim path of the fileprovider authority.
        File[] shot = dcim.listFiles(JPEG);
        assertEquals("content://com.telvebex.hs.fileprovider/dcim/" + shot[0].getName(),
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        // A capture result with no data still leads on to the clip step, using the DCIM file's
        // path rather than anything in the result.
        assertEquals(shot[0].getPath(), shadowOf(camera).getNextStartedActivity().getStringExtra(HeadPicActivity.IMAGE_PATH));
    }
}
