/*
 * Exercises the main screen: the bottom bar and its pager, the menu drawer with its profile and
 * terms entries, the web pages behind two bar buttons, the image and video viewers, inflation of
 * the app's layouts and the screen tracker. Most tests start the main screen, act through clicks,
 * then check pager pages, started intents or shadow state.
 */
package sapporo.sparty.vn;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.analytics.Tracker;

import net.simonvt.menudrawer.MenuDrawer;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.util.List;

import sapporo.sparty.vn.Activity.Main.FragmentGallery;
import sapporo.sparty.vn.Activity.Main.FragmentHome;
import sapporo.sparty.vn.Activity.Main.Gallery.ShowImageActivity;
import sapporo.sparty.vn.Activity.Main.Gallery.ShowVideoActivity;
import sapporo.sparty.vn.Activity.MainActivity;
import sapporo.sparty.vn.Activity.ProfileActivity;
import sapporo.sparty.vn.Activity.ProvisionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {

    @Test
    public void eachBottomButtonMovesThePagerToItsPageAndAloneIsHighlighted() throws Exception {
        MainActivity main = startMain("bar@example.com");
        // The bottom buttons are private and are read by reflection, with each index equal to its
        // pager page.
        List<?> buttons = (List<?>) get(main, "mListBottomButton");
        // Pages are visited out of order, so each click leaves a different page. Only the clicked
        // button turns black; the rest turn white.
        for (int page : new int[]{3, 1, 4, 2, 0}) {
            ((MainActivity.BottomBarButton) buttons.get(page)).mButton.performClick();
            idleFor(100);
            assertEquals(page, main.mPager.getCurrentItem());
            for (int i = 0; i < buttons.size(); i++) {
                Button button = ((MainActivity.BottomBarButton) buttons.get(i)).mButton;
                assertEquals(app.getResources().getColor(i == page ? R.color.material_black_100 : R.color.material_white_100),
                        button.getCurrentTextColor());
            }
        }
        long now = SystemClock.uptimeMillis();
        // The pager accepts neither a touch nor an intercepted horizontal move, so pages change
        // only through the buttons.
        assertFalse(main.mPager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertFalse(main.mPager.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, 10, 0)));
    }

    @Test
    public void theMenuButtonTogglesTheDrawerWhoseEntriesOpenTheProfileAndTheTerms() throws Exception {
        MainActivity main = startMain("menu@example.com");
        MenuDrawer drawer = (MenuDrawer) get(main, "mDrawer");
        main.mBtnMenu.performClick();
        // Each toggle is given a second to settle before the drawer's visibility is checked.
        idleFor(1000);
        assertTrue(drawer.isMenuVisible());
        main.mBtnMenu.performClick();
        idleFor(1000);
        assertFalse(drawer.isMenuVisible());

        drawer.getMenuView().findViewById(R.id.btnProfile).performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The default of true would come through if the extra were absent, so reading false shows
        // the extra is sent as false.
        assertFalse(profile.getBooleanExtra("IS_FIRST_UPDATE", true));

        drawer.getMenuView().findViewById(R.id.btnProvision).performClick();
        ProvisionActivity terms = startedActivity(ProvisionActivity.class);
        // The terms screen loads its page into its web view.
        assertEquals("http://portal.example/mobile/dieukhoan/", shadowOf(terms.mWbMain).getLastLoadedUrl());
        // Back finishes the terms screen.
        terms.mBtnBack.performClick();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void theNewsAndGalleryPagesLoadTheirSitesWhenShown() throws Exception {
        MainActivity main = startMain("pages@example.com");
        // The highlight button shows FragmentHome, whose web view loads the news page.
        main.mBtnHighlight.performClick();
        idleFor(100);
        assertEquals("http://party-site.example/mobile/tin-tuc/", shadowOf(FragmentHome.getInstance().mWbMain).getLastLoadedUrl());
        main.mBtnGallery.performClick();
        idleFor(100);
        assertEquals("http://party-site.example/mobile/gallery/", shadowOf(FragmentGallery.getInstance().mWbMain).getLastLoadedUrl());
    }

    @Test
    public void showImageAndShowVideoOpenTheirScreensOnTheUrl() throws Exception {
        ShowImageActivity.start(app, "http://promo.example/uploads/hanoi_home.png");
        final ShowImageActivity image = startedActivity(ShowImageActivity.class);
        // Passes once the image fetched from the URL reaches the view.
        waitFor(() -> image.mImgAvatar.getDrawable() != null);

        ShowVideoActivity.start(app, "http://promo.example/video.mp4");
        ShowVideoActivity video = startedActivity(ShowVideoActivity.class);
        ShadowVideoView shadow = shadowOf(video.mVdVideo);
        assertEquals("http://promo.example/video.mp4", shadow.getVideoURIString());
        // The video view is given the URL and is left in its started state.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    @Test
    public void everyLayoutOfTheAppInflates() throws Exception {
        MainActivity main = startMain("layouts@example.com");
        // Every layout whose name has one of these prefixes, except the countdown fragment's, is
        // inflated into a fresh FrameLayout. Any exception fails the test.
        for (Field layout : R.layout.class.getFields()) {
            if (layout.getName().matches("(activity|fragment|custom|camera|sliding)_.*") && !layout.getName().equals("fragment_highlight_countdown")) {
                main.getLayoutInflater().inflate(layout.getInt(null), new FrameLayout(main), true);
            }
        }
    }

    @Test
    public void trackScreenSendsEachScreenThroughOneTracker() {
        // Clearing the shared tracker makes the first call create it. The second call must reuse
        // that same instance and record the newer screen name.
        SapporoApplication.mTracker = null;
        SapporoApplication.getInstance().trackScreen("SAPPORO ANDROID HOME");
        Tracker tracker = SapporoApplication.mTracker;
        assertNotNull(tracker);
        SapporoApplication.getInstance().trackScreen("SAPPORO ANDROID NEWS");
        assertSame(tracker, SapporoApplication.mTracker);
        assertEquals("SAPPORO ANDROID NEWS", tracker.get("&cd"));
    }
}
