package com.wellatro.ydknight.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.support.v4.view.ViewPager;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.wellatro.ydknight.AppTestCase;
import com.wellatro.ydknight.R;
import com.wellatro.ydknight.helper.BusHelper;
import com.wellatro.ydknight.ui.MainActivity;
import com.wellatro.ydknight.ui.manage.AnnouncementActivity;
import com.wellatro.ydknight.utils.SoundPoolPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Push jobs, with the Umeng stand-in playing the push service. */
public class PushJobsTest extends AppTestCase {
    private final Application mApp = RuntimeEnvironment.getApplication();

    private PushAgent agent() {
        return PushAgent.getInstance(mApp);
    }

    /** The JSON a push carries: a notification with this title, and pushType in its extra unless null. */
    private static String push(String title, String pushType) throws Exception {
        JSONObject json = new JSONObject().put("msg_id", title).put("display_type", "notification")
                .put("body", new JSONObject().put("title", title).put("text", title).put("after_open", "go_app"));
        if (pushType != null) json.put("extra", new JSONObject().put("pushType", pushType).put("newId", "7"));
        return json.toString();
    }

    private Notification shown(String title) {
        for (Notification n : shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        }
        throw new AssertionError("no notification \"" + title + "\"");
    }

    /** The push arrives through the service and the rider taps its notification. */
    private void deliverAndTap(String title, String pushType) throws Exception {
        agent().deliver(new UMessage(new JSONObject(push(title, pushType))));
        host.pump();
        shown(title).contentIntent.send();
        host.pump();
    }

    private int tab() {
        return ((ViewPager) host.view(R.id.vp_order)).getCurrentItem();
    }

    private static SoundPoolPlayer player() {
        return BusHelper.mPlayer == null ? null : BusHelper.mPlayer.get();
    }

    /** J02 */
    @Test
    public void agentRegistersAtStartAndMainBindsTheRiderAsAlias() {
        host.launchApp();
        String deviceToken = agent().getRegistrationId();
        assertFalse(deviceToken.isEmpty());
        assertNull(agent().getAlias("ydknight"));
        login();
        assertEquals("232", agent().getAlias("ydknight"));

        // A new device token drops the aliases bound to the old one: U_PUSH_SUCCESS makes MainActivity bind again.
        agent().renewDeviceToken();
        host.pump();
        assertNotEquals(deviceToken, agent().getRegistrationId());
        assertEquals("232", agent().getAlias("ydknight"));
    }

    /** J03: rider 232 has the voice reminder on at the server. */
    @Test
    public void newOrderPushShowsItsNotificationAndPlaysTheSound() throws Exception {
        login();
        agent().deliver(new UMessage(new JSONObject(push("您有新的订单", "40"))));
        host.pump();
        shown("您有新的订单");
        // Robolectric's SoundPool never finishes loading by itself: play the audio system's part.
        Field f = SoundPoolPlayer.class.getDeclaredField("mSoundPool");
        f.setAccessible(true);
        SoundPool pool = (SoundPool) f.get(player());
        shadowOf(pool).notifyResourceLoaded(R.raw.new_order, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.new_order));
    }

    /** J03: rider 518 has the voice reminder off. */
    @Test
    public void newOrderPushIsSilentWhenTheVoiceReminderIsOff() throws Exception {
        login("518", "13800000002");
        SoundPoolPlayer before = player();
        agent().deliver(new UMessage(new JSONObject(push("您有新的订单", "40"))));
        host.pump();
        shown("您有新的订单");
        assertSame(before, player());
    }

    /** J04 through the notification (CustomNotificationHandler): each pushType opens its tab, 44 the notices. */
    @Test
    public void tappingTheNotificationOpensTheTabItsTypeNames() throws Exception {
        login();
        host.click(R.id.iv_user_center);
        deliverAndTap("用户申请退款", "43");
        host.top(MainActivity.class);
        assertEquals(3, tab());
        deliverAndTap("订单待取货", "41");
        assertEquals(1, tab());
        deliverAndTap("订单已退款", "42");
        assertEquals(5, tab());
        deliverAndTap("无类型", null);
        host.top(MainActivity.class);
        assertEquals(5, tab());
        deliverAndTap("新公告", "44");
        host.top(AnnouncementActivity.class);
        host.back();
        deliverAndTap("有新订单", "40");
        assertEquals(0, tab());
    }

    /** J04 through the Meizu receiver and the vendor click activity (UPushActivity with its "body"). */
    @Test
    public void meizuAndVendorPushesOpenMainToo() throws Exception {
        login();
        mApp.sendBroadcast(new Intent("com.meizu.flyme.push.intent.MESSAGE").setPackage(mApp.getPackageName())
                .putExtra("body", push("魅族待取货", "41")));
        host.pump();
        shown("魅族待取货").contentIntent.send();
        host.pump();
        assertEquals(1, tab());

        mApp.startActivity(new Intent(mApp, UPushActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("body", push("厂商通道申请退款", "43")));
        host.pump().top(MainActivity.class);
        assertEquals(3, tab());

        // The rider left the app; a body that is not JSON still opens the main screen.
        host.back();
        assertNull(host.top());
        mApp.startActivity(new Intent(mApp, UPushActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("body", "not json"));
        host.pump().top(MainActivity.class);
    }
}
