/*
 * Tests the profile screen. openProfile logs in, queues the userinfo and save replies, and waits
 * for the name row to fill. Rows are found by their string tags, read or tapped only after the
 * main looper is idled, and choices are made in the dialogs those taps open. One test edits the
 * name, sex and address and saves as a form. The other sets an avatar from camera or album, saves
 * as multipart, and logs out, blanking the stored session.
 */
package com.talnelio.jsglzn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelio.jsglzn.Util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /**
     * The rows are tagged "1" to "4" (name, sex, address, company). The wait ends once the name
     * row shows the userinfo reply.
     */
    static PersonSettingActivity openProfile() throws Exception {
        logIn();
        answer("userinfo.php", "{\"code\":\"200\",\"user\":{\"name\":\"张三\",\"sex\":\"1\",\"province\":\"广东省\",\"city\":\"广州市\","
                + "\"district\":\"天河区\",\"address\":\"中山大道1号\",\"company\":\"某农场\",\"avatar\":\"\"}}");
        answer("userEdit.php", "{\"code\":\"200\",\"message\":\"修改成功\"}");
        final PersonSettingActivity activity = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View name = activity.listView.findViewWithTag("1");
                return name != null && ((EditText) name).getText().toString().equals("张三");
            }
        });
        return activity;
    }

    /**
     * Idles first so pending redraws of the list land before the row is read.
     */
    static String text(PersonSettingActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.listView.findViewWithTag(tag)).getText().toString();
    }

    /**
     * Idling before and after the tap lets the list settle and any dialog the tap opens appear.
     */
    static void tapRow(PersonSettingActivity activity, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.listView).performItemClick(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first child of the latest dialog's content holds the sheet's labelled rows. Every row
     * whose text matches is clicked, and nothing happens if none matches.
     */
    static void tapSheet(String label) {
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup rows = (ViewGroup) sheet.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(label)) {
                rows.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void profileEditsNameSexAndCityThenSavesWithoutAvatar() throws Exception {
        PersonSettingActivity activity = openProfile();
        // The reply's sex "1" shows as 男. Choosing item 1 in the dialog shows 女 and posts "2".
        assertEquals("男", text(activity, "2"));
        // Province, city and district are joined with single spaces.
        assertEquals("广东省 广州市 天河区", text(activity, "3"));
        assertEquals("某农场", text(activity, "4"));
        ((EditText) activity.listView.findViewWithTag("1")).setText("李四");

        tapRow(activity, 2);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("女", text(activity, "2"));

        tapRow(activity, 3);
        assertEquals(View.VISIBLE, activity.apvAddress.getVisibility());
        ((ViewGroup) activity.apvAddress).getChildAt(1).performClick();
        assertEquals(View.GONE, activity.apvAddress.getVisibility());
        assertEquals("广东省 广州市 荔湾区", text(activity, "3"));

        // Row 11 saves. Without a new avatar, the save goes out as a url-encoded form.
        tapRow(activity, 11);
        untilToast("修改成功");
        assertTrue(activity.isFinishing());
        Map<String, String> sent = sent("userEdit.php");
        assertTrue(sent.get("Content-Type").startsWith("application/x-www-form-urlencoded"));
        assertEquals("李四", sent.get("name"));
        assertEquals("2", sent.get("sex"));
        // The province field carries the whole joined address line.
        assertEquals("广东省 广州市 荔湾区", sent.get("province"));
        assertEquals("中山大道1号", sent.get("address"));
        assertEquals("某农场", sent.get("company"));
        assertEquals("tk", sent.get("token"));
    }

    /**
     * Row 0 opens the avatar sheet. The chosen label must close it and start an activity for a
     * result, whose intent is returned.
     */
    static Intent pick(PersonSettingActivity activity, String label) {
        tapRow(activity, 0);
        tapSheet(label);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void avatarFromAlbumOrCameraIsUploadedAndLogoutBlanksTheSession() throws Exception {
        PersonSettingActivity activity = openProfile();
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // With storage removed, "拍照" only shows the no-SD-card toast and starts nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        tapRow(activity, 0);
        tapSheet("拍照");
        untilToast("未检测到SD卡，无法拍照");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        Intent camera = pick(activity, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo file is written at the path the activity will read: the external storage dir
        // plus "/sdcard/testImage/" plus the last segment of the output Uri.
        File shot = new File(Environment.getExternalStorageDirectory() + "/sdcard/testImage/" + output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // The camera result loads the file into the adapter's head bitmap.
        assertNotNull(((com.talnelio.jsglzn.adapter.PersonSettingAdapter) activity.listView.getAdapter()).getHeadBitmap());

        Intent album = pick(activity, "相册");
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));

        tapRow(activity, 11);
        untilToast("修改成功");
        Map<String, String> sent = sent("userEdit.php");
        // Once an avatar is set, the save is multipart, with the picture in a "headpic" part named
        // temp.jpg and the other fields as form-data parts.
        assertTrue(sent.get("Content-Type").startsWith("multipart/form-data"));
        assertTrue(sent.get("body").contains("name=\"headpic\"; filename=\"temp.jpg\""));
        assertFalse(sent.get("body").contains("Chrysanthemum"));
        assertTrue(sent.get("body").contains("form-data; name=\"name\""));

        // A second profile screen is opened to test logging out, with a token stored beforehand.
        activity = openProfile();
        SPUtil.putString("token", "tk", activity);
        // Row 13 logs out: the screen finishes and userInfo is cleared.
        tapRow(activity, 13);
        assertTrue(activity.isFinishing());
        assertNull(MyApplication.myApp.userInfo);
        // the profile's answer may still arrive and redraw the rows after logging out
        ((android.widget.BaseAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // The default "x" is not returned for any of the three keys; token, user_id and phone all
        // read back empty.
        assertEquals("", SPUtil.getString("token", "x", activity));
        assertEquals("", SPUtil.getString("user_id", "x", activity));
        assertEquals("", SPUtil.getString("phone", "x", activity));
    }
}
