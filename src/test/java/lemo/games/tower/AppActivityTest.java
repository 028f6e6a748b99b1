/*
 * Robolectric tests that start AppActivity under a chosen locale qualifier and drive it through
 * its static methods, then check the views, dialogs, toasts and log lines the stub libraries leave
 * behind. start resets AppActivity's static ad fields, builds a fresh activity and returns the
 * game frame. call invokes a static method by name and drains the main looper. shownDialog reads
 * the title of the latest dialog still on screen. Each stub turns an SDK effect into something a
 * test can see: banners are labelled TextViews, interstitials and the share panel are
 * AlertDialogs, and lifecycle hooks write log lines.
 */
package lemo.games.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Set by each start, so the lifecycle test can drive the most recently started activity
     * further.
     */
    private ActivityController<AppActivity> controller;

    /** Starts AppActivity as a new process does: the ad fields are null, then the host creates, starts and resumes it. */
    private FrameLayout start(String qualifiers) throws Exception {
        // The fields are static, as the null target in set shows, so without this reset an earlier
        // start in the same JVM would leave its ad objects in place for the next activity.
        for (String field : new String[] {"mDomobAdView", "mDomobIntersAd", "mAdmobAdView", "mAdmobIntersAd"}) {
            java.lang.reflect.Field f = AppActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        }
        // Qualifiers must be set before the build so the activity sees that locale; the tests
        // expect zh-rCN to choose Domob, while en-rUS and zh-rTW choose AdMob.
        RuntimeEnvironment.setQualifiers(qualifiers);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The first child of the content view is the FrameLayout that Cocos2dxActivity.onCreate
        // installs, and it is where the banner goes.
        return (FrameLayout) content.getChildAt(0);
    }

    /** Calls an AppActivity static method as the game's native code does, then runs the main thread's messages. */
    private static void call(String name, Object... args) throws Exception {
        // Every declared method with this name is invoked with the same arguments, and the null
        // receiver means it must be static.
        for (Method method : AppActivity.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(null, args);
            }
        }
        // Without this, work that the method posts to the main thread would not have run yet when
        // the test checks views or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives null both when no dialog exists, as right after ShadowAlertDialog.reset, and when the
     * latest dialog has been dismissed.
     */
    private static String shownDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle().toString() : null;
    }

    @Test
    public void startPutsTheLocaleNetworksHiddenBannerAtTheBottom() throws Exception {
        // Each pair is a qualifier and the text that the chosen network's AdView sets on itself.
        for (String[] locale : new String[][] {{"zh-rCN", "Domob"}, {"en-rUS", "AdMob"}, {"zh-rTW", "AdMob"}}) {
            FrameLayout frame = start(locale[0]);
            // The banner must be the frame's only child, added hidden and pinned to the bottom
            // until the game asks for it.
            assertEquals(1, frame.getChildCount());
            TextView banner = (TextView) frame.getChildAt(0);
            assertEquals(locale[1], banner.getText().toString());
            assertEquals(View.INVISIBLE, banner.getVisibility());
            assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        }
    }

    @Test
    public void bannerShowsHidesAndAfterAClearStaysOut() throws Exception {
        for (String locale : new String[] {"zh-rCN", "en-rUS"}) {
            FrameLayout frame = start(locale);
            View banner = frame.getChildAt(0);
            call("showInlineAd");
            assertEquals(View.VISIBLE, banner.getVisibility());
            call("hideInlineAd");
            assertEquals(View.INVISIBLE, banner.getVisibility());
            // After a clear the banner is removed from the frame, and later show or hide calls
            // must not put it back.
            call("clearInlineAd");
            assertEquals(0, frame.getChildCount());
            call("showInlineAd");
            call("hideInlineAd");
            assertEquals(0, frame.getChildCount());
        }
    }

    @Test
    public void interstitialShowsWhenLoaded() throws Exception {
        start("en-rUS");
        // The AdMob ad is loaded during start, so the first call shows it, and the show marks it
        // unloaded.
        call("showIntersAd");
        assertEquals("AdMob interstitial ad", shownDialog());
        ShadowAlertDialog.reset();
        // The expected pattern is that a call finding no ad loaded shows nothing but leaves one
        // loaded, so the third call shows again.
        call("showIntersAd");
        assertNull(shownDialog());
        call("showIntersAd");
        assertEquals("AdMob interstitial ad", shownDialog());

        start("zh-rCN");
        // This clears the AdMob dialog left by the previous activity, so the checks below see only
        // this activity's dialogs.
        ShadowAlertDialog.reset();
        // The Domob ad is not ready right after start, so the first call shows nothing and the
        // second shows it.
        call("showIntersAd");
        assertNull(shownDialog());
        call("showIntersAd");
        assertEquals("Domob interstitial ad", shownDialog());
    }

    @Test
    public void admobInterstitialWhereAdmobWasNeverSetUpDoesNothing() throws Exception {
        start("zh-rCN");
        ShadowAlertDialog.reset();
        // Under zh-rCN the AdMob interstitial field stays null from start, so this call is
        // expected to show nothing and not throw.
        call("showAdmobIntersAd");
        assertNull(shownDialog());
    }

    @Test
    public void shareOffersWeChatMomentsAndFacebookWithTheScore() throws Exception {
        start("en-rUS");
        // The path and score reach each platform's content; each list item reads platform, title,
        // text, image file and link, and Facebook adds its caption.
        call("share", "shot.png", 42);
        assertEquals("Share", shownDialog());
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The share config starts with four other platforms, so exactly three items means
        // AppActivity removed those and added WeChat, Moments and Facebook in this order.
        assertEquals(3, list.getCount());
        String link = " | http://a.app.qq.com/o/simple.jsp?pkgname=lemo.games.tower";
        // WeChat takes the game name as its title, while Moments and Facebook use the score line
        // for both title and text; both WeChat entries get the first link and Facebook gets the
        // second.
        assertEquals("WEIXIN: Tower | I scored 42 in Tower! | shot.png" + link, list.getItemAtPosition(0));
        assertEquals("WEIXIN_CIRCLE: I scored 42 in Tower! | I scored 42 in Tower! | shot.png" + link,
                list.getItemAtPosition(1));
        assertEquals("FACEBOOK: I scored 42 in Tower! | I scored 42 in Tower! | shot.png"
                + " | https://play.google.com/store/apps/details?id=lemo.games.tower | Tower", list.getItemAtPosition(2));
    }

    @Test
    public void shareTipToastsTipSave() throws Exception {
        start("en-rUS");
        call("shareTip");
        assertEquals("Screenshot saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesBannerAnalyticsAndFacebookInOrder() throws Exception {
        // Runs under en-rUS because only the AdMob AdView logs its lifecycle; the Domob view
        // writes nothing.
        start("en-rUS");
        // Drops the log lines from startup, so only the lifecycle calls below are compared.
        ShadowLog.clear();
        controller.pause().resume().pause().stop().saveInstanceState(new Bundle()).destroy();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only these three tags count, so framework log lines cannot break the comparison.
            if (Arrays.asList("AdView", "TalkingDataGA", "UMFacebookHandler").contains(item.tag)) {
                calls.add(item.tag + " " + item.msg);
            }
        }
        // Pause reaches the banner before analytics, while resume reaches analytics first;
        // TalkingDataGA logs the activity's local class name.
        List<String> pause = Arrays.asList("AdView pause", "TalkingDataGA onPause AppActivity", "UMFacebookHandler onPause");
        List<String> expected = new ArrayList<>(pause);
        expected.addAll(Arrays.asList("TalkingDataGA onResume AppActivity", "AdView resume", "UMFacebookHandler onResume"));
        expected.addAll(pause);
        // Stop and state saving reach only the Facebook handler, and destroy reaches the banner
        // before it.
        expected.addAll(Arrays.asList("UMFacebookHandler onStop", "UMFacebookHandler onSaveInstanceState",
                "AdView destroy", "UMFacebookHandler onDestroy"));
        assertEquals(expected, calls);
    }
}
