/*
 * Tests the nick name editing screen and the user center against the stub server, which records
 * the saved nick name and the uploaded avatar in static fields. The save helper types a name and
 * clicks the view labelled with the save text. A successful save is awaited through the activity
 * finishing. Results are read from the server fields, the latest toast and NickNameChangedEvents
 * on the default bus.
 */
package com.norradex.college;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norradex.Idle;
import com.norradex.college.lib.R;
import com.norradex.college.model.NickNameChangedEvent;
import com.norradex.college.module.user.NickNameModifyActivity;
import com.norradex.college.module.user.UserCenterActivity;
import com.norradex.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    private NickNameChangedEvent posted;

    @Subscribe
    public void onNickNameChanged(NickNameChangedEvent event) {
        posted = event;
    }

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        // Cleared so that each test starts with no name recorded on the server.
        StubServer.nickName = null;
    }

    private static NickNameModifyActivity modify(String nickName) {
        // The screen takes its current name from the nick_name extra.
        Intent intent = new Intent().putExtra("nick_name", nickName);
        return Robolectric.buildActivity(NickNameModifyActivity.class, intent).setup().get();
    }

    private static void save(Activity activity, String nickName) {
        ((EditText) activity.findViewById(R.id.et_nickName)).setText(nickName);
        ArrayList<View> found = new ArrayList<>();
        // Finds the save button by its label rather than by an id; found.get(0) throws if no view
        // carries that text.
        activity.getWindow().getDecorView().findViewsWithText(found, "保存", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void newNickNameReachesTheServerAndIsPosted() throws Exception {
        NickNameModifyActivity activity = modify("old name");
        EventBus.getDefault().register(this);
        save(activity, "新的昵称");
        // The reply is handled on the main looper, which only runs while Idle.until idles it, so
        // the test waits until the activity is finishing.
        Idle.until(activity::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals("新的昵称", StubServer.nickName);
        assertEquals("新的昵称", posted.newNickName);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedNamesAndFailedRequestsLeaveTheScreenOpen() throws Exception {
        NickNameModifyActivity activity = modify("old name");
        // The close icon clears the field.
        activity.findViewById(R.id.ic_close).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.et_nickName)).getText().toString());
        save(activity, "");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        save(activity, "abc");
        // Three characters are below the 4 to 20 limit, where a Chinese character counts 2, so the
        // four-character Chinese name in the other test counts 8.
        assertEquals("请输入4-20个字符，一个汉字为2个字符", ShadowToast.getTextOfLatestToast());
        // Gives a request that was sent anyway time to reach the server; none arrives, so the name
        // stays null and the screen stays open.
        Thread.sleep(100);
        assertNull(StubServer.nickName);
        assertFalse(activity.isFinishing());
        // With the server stopped, the next save cannot connect and shows a network error toast,
        // and the screen stays open.
        StubServer.stop();
        save(activity, "new name");
        Idle.until(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // Saving the name the screen opened with finishes it at once, with no request to wait for.
        save(activity, "old name");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userCenterShowsEditsAndUploadsTheAvatar() throws Exception {
        Intent intent = new Intent().putExtra("phone", "13800000000").putExtra("nick_name", "old name")
                .putExtra("avatarUrl", "http://localhost:8090/user/avatar");
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        TextView nickName = activity.findViewById(R.id.tv_nick_name);
        assertEquals("old name", nickName.getText().toString());
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());

        activity.findViewById(R.id.rl_nick_name).performClick();
        // Clicking the nick name row starts the modify screen and passes it the current name.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NickNameModifyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("old name", started.getStringExtra("nick_name"));
        // The user center is subscribed, so posting the event updates the shown name before the
        // next line.
        EventBus.getDefault().post(new NickNameChangedEvent("new name"));
        assertEquals("new name", nickName.getText().toString());

        activity.findViewById(R.id.rl_avator).performClick();
        // Item 1 of the avatar dialog starts a picker for result with code 901, and a picked image
        // leads to a crop request with code 903.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(901, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(901, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.jpg")));
        assertEquals(903, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Reset so that the final assertion sees only this upload.
        StubServer.avatar = null;
        Bitmap cropped = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // The cropped bitmap comes back in the data extra, and the screen uploads it and shows a
        // toast on success.
        activity.onActivityResult(903, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        Idle.until(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubServer.avatar.length > 0);
    }
}
