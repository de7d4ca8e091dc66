/*
 * Walks through the scan game: first the camera screen on its own, then scans started from the
 * intro page. Each scan's camera result is fed back by hand while server.scanWinChance decides the
 * outcome, and the test follows the pages that come after it: success, lose, win and the winner
 * list. scan and scanAgain drive one round and need the scan pager on its intro page. share
 * answers the Facebook share dialog with a chosen bundle. Scan pager pages are read through
 * page().
 */
package sapporo.sparty.vn;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.facebook.FacebookActivity;
import com.facebook.internal.NativeProtocol;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import sapporo.sparty.vn.Activity.Main.FragmentScan;
import sapporo.sparty.vn.Activity.Main.Scan.FragmentScanIntro;
import sapporo.sparty.vn.Activity.Main.Scan.FragmentScanListWinner;
import sapporo.sparty.vn.Activity.Main.Scan.FragmentScanLose;
import sapporo.sparty.vn.Activity.Main.Scan.FragmentScanSuccess;
import sapporo.sparty.vn.Activity.Main.Scan.FragmentScanWin;
import sapporo.sparty.vn.Activity.Main.Scan.ImageTargets.ImageTargets;
import sapporo.sparty.vn.Activity.MainActivity;
import sapporo.sparty.vn.Entities.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends AppTestCase {

    private static int page() {
        return FragmentScan.getInstance().mPager.getCurrentItem();
    }

    /** Opens the scan page, taps "scan now", and closes the camera screen with the result given. */
    private MainActivity scan(String email, double winChance, int result) throws Exception {
        MainActivity main = startMain(email);
        main.mBtnScan.performClick();
        idleFor(100);
        return scanAgain(main, winChance, result);
    }

    private MainActivity scanAgain(MainActivity main, double winChance, int result) throws Exception {
        // A round can only start from the intro page, page 0.
        assertEquals(0, page());
        FragmentScanIntro.getInstance().mBtnScanNow.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ImageTargets.class.getName(), camera.intent.getComponent().getClassName());
        // A request started from a support fragment carries the fragment in its upper 16 bits, so
        // only the low 16 bits hold the code 100.
        assertEquals(100, camera.requestCode & 0xffff);
        // Set before the result is delivered, so the outcome that follows uses it.
        server.scanWinChance = winChance;
        shadowOf(main).receiveResult(camera.intent, result, null);
        return main;
    }

    @Test
    public void theCameraScreenShowsLoadingUntilReadyAndATapFindsTheTarget() {
        ActivityController<ImageTargets> camera = Robolectric.buildActivity(ImageTargets.class).create();
        View loading = camera.get().findViewById(R.id.loading_indicator);
        // With the activity only created and the looper idle, the loading indicator still shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, loading.getVisibility());
        camera.start().resume().visible();
        // Once the activity is visible, 50 ms is enough for the indicator to disappear.
        idleFor(50);
        assertEquals(View.GONE, loading.getVisibility());
        // A tap on the camera view ends the screen with RESULT_OK.
        camera.get().findViewById(R.id.camera_view).performClick();
        assertTrue(camera.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());
    }

    @Test
    public void aWinningScanShowsTheSuccessPage() throws Exception {
        scan("scan-win@example.com", 1, Activity.RESULT_OK);
        waitFor(() -> page() == 1);
    }

    @Test
    public void aLosingScanShowsTheLosePageWhoseReplayGoesBackToTheIntroAndAClosedCameraDrawsNothing() throws Exception {
        // A cancelled camera keeps the intro page even after the server answers. A completed
        // camera with chance 0 ends on the lose page, page 3.
        MainActivity main = scan("scan-lose@example.com", 0, Activity.RESULT_CANCELED);
        letTheAnswerCome();
        assertEquals(0, page());
        scanAgain(main, 0, Activity.RESULT_OK);
        waitFor(() -> page() == 3);
        // Replay returns to the intro page.
        FragmentScanLose.getInstance().mBtnReplay.performClick();
        idleFor(100);
        assertEquals(0, page());
    }

    /** Taps Share, sees one Facebook dialog with the app's link, and answers it as Android does. */
    private void share(MainActivity main, Bundle answer) {
        // Facebook's dialog asks for the network permission that the manifest declares; granted for
        // the tap alone, so that analytics stays off the network.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        FragmentScanSuccess.getInstance().mBtnShare.performClick();
        shadowOf(app).denyPermissions(Manifest.permission.INTERNET);
        ShadowActivity.IntentForResult feed = shadowOf(main).getNextStartedActivityForResult();
        // The tap starts exactly one activity, the Facebook dialog.
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
        assertEquals(FacebookActivity.class.getName(), feed.intent.getComponent().getClassName());
        // The share carries the app's link inside the params bundle.
        assertEquals("http://promo-site.example/", NativeProtocol.getMethodArgumentsFromIntent(feed.intent).getBundle("params").getString("link"));
        // The answer bundle is returned wrapped as Facebook's protocol result, as if the dialog
        // itself had sent it.
        shadowOf(main).receiveResult(feed.intent, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(feed.intent, answer, null));
        idleFor(100);
    }

    @Test
    public void theShareOpensFacebooksDialogAndAConfirmedShareOpensTheWinPageThenTheWinnerList() throws Exception {
        MainActivity main = scan("scan-share@example.com", 1, Activity.RESULT_OK);
        waitFor(() -> page() == 1);
        // Without the Facebook app, a share with no post id isn't confirmed; one with a post id opens the win page.
        share(main, new Bundle());
        assertEquals(1, page());
        Bundle posted = new Bundle();
        posted.putString("post_id", "42");
        share(main, posted);
        assertEquals(2, page());

        // Replay on the win page returns to the intro page.
        FragmentScanWin.getInstance().mBtnReplay.performClick();
        idleFor(100);
        assertEquals(0, page());
        // The pager is moved straight back to the win page, page 2, to reach its winner list
        // button.
        FragmentScan.getInstance().mPager.setCurrentItem(2);
        FragmentScanWin.getInstance().mBtnListWinner.performClick();
        idleFor(100);
        assertEquals(4, page());

        // The week spinner fills once the winners arrive. Choosing the last week, whose label
        // starts with "Tuần ", must list the signed-in user's name and phone.
        final FragmentScanListWinner winners = FragmentScanListWinner.getInstance();
        waitFor(() -> winners.mSpWeek.getAdapter() != null);
        int lastWeek = winners.mSpWeek.getAdapter().getCount() - 1;
        assertTrue(String.valueOf(winners.mSpWeek.getAdapter().getItem(lastWeek)).startsWith("Tuần "));
        winners.mSpWeek.setSelection(lastWeek);
        idleFor(100);
        assertTrue(listsWinner(winners.mListWeek, User.me.mFullName, User.me.mPhone));
    }
}
