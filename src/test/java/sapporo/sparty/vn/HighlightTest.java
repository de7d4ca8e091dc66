/*
 * Checks the highlight countdown fragment inside a started main screen against the events read
 * back through events(): the registration count, the dates, the day, hour, minute and second
 * counters, their progress wheels and the map marker. Private members are read, set and called by
 * reflection, so a test can place the clock at chosen values and tick it with changeProgressWheel.
 * The last two tests follow the shortcut buttons through the main pager and check that registering
 * raises the counts of the checked events only.
 */
package sapporo.sparty.vn;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import sapporo.sparty.vn.Activity.Main.FragmentHighlight;
import sapporo.sparty.vn.Activity.Main.Highlight.FragmentHighlightChooseLocal;
import sapporo.sparty.vn.Activity.Main.Highlight.FragmentHighlightCountDown;
import sapporo.sparty.vn.Activity.MainActivity;
import sapporo.sparty.vn.Entities.EventLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HighlightTest extends AppTestCase {
    /**
     * Matches the deadline strings, so it parses them and also formats the deadline given to
     * convertTime, to whole seconds.
     */
    private static final SimpleDateFormat DEADLINE = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    @Test
    public void theCountdownShowsTheFirstEventMarksTheMapAndTicksDown() throws Exception {
        startMain("count@example.com");
        final FragmentHighlightCountDown countdown = FragmentHighlightCountDown.getInstance();
        // The count stays empty until the events reach the fragment, so this waits on it first.
        waitFor(() -> countdown.mRegister_number.getText().length() > 0);
        ArrayList<EventLocation> events = events();
        assertEquals(String.valueOf(events.get(0).mRegistered), countdown.mRegister_number.getText().toString());
        // The labels are crossed: the first-day text holds the second event's date and the
        // second-day text holds the first event's date.
        assertEquals(events.get(1).mDate, countdown.mTxtFirstDay.getText().toString());
        assertEquals(events.get(0).mDate, countdown.mTxtSecondDay.getText().toString());

        // Hours are what remains after whole days, e.g. 50 hours left gives 02 days and 02 hours.
        long left = DEADLINE.parse(events.get(0).mDeadline).getTime() - System.currentTimeMillis();
        long days = TimeUnit.MILLISECONDS.toDays(left), hours = TimeUnit.MILLISECONDS.toHours(left) % 24;
        assertEquals(String.format("%02d", days), countdown.mTxtDay.getText().toString());
        assertEquals(String.format("%02d", hours), countdown.mTxtHour.getText().toString());
        // Wheel values count back from full: 5 days left gives -(360 - 5) = -355, and 3 hours left
        // gives -(24 - 3) * 15 = -315.
        assertEquals(-(360 - days), countdown.mPgDay.getProgress());
        assertEquals(-(24 - hours) * 15, countdown.mPgHour.getProgress());
        final String second = countdown.mTxtSecond.getText().toString();
        waitFor(() -> !second.equals(countdown.mTxtSecond.getText().toString()));
        // One tick lowers the seconds by one and wraps, so 30 gives 29 and 00 gives 59.
        assertEquals((Integer.parseInt(second) + 59) % 60, Integer.parseInt(countdown.mTxtSecond.getText().toString()));

        // The map, ready before the events came, is marked on the first event once they are there...
        GoogleMap map = countdown.mMapFragment.getMap();
        assertEquals(1, map.getMarkers().size());
        MarkerOptions marker = map.getMarkers().get(0);
        assertEquals(events.get(0).mLat, marker.getPosition().latitude, 1e-9);
        assertEquals(events.get(0).mTitle, marker.getTitle());
        assertEquals(events.get(0).mLng, map.getCameraPosition().target.longitude, 1e-9);
        // ...and on the code's fixed place when the map is ready before them.
        FragmentHighlightCountDown early = new FragmentHighlightCountDown();
        set(early, "mListEvent", new ArrayList<EventLocation>());
        early.mMapFragment = new SupportMapFragment();
        // It draws on the same map, which already holds the first event's marker, so the marker
        // checked is the last one added rather than the first.
        early.onMapReady(map);
        assertEquals(10.8128324, map.getMarkers().get(map.getMarkers().size() - 1).getPosition().latitude, 1e-9);
        assertEquals(10.8128324, early.mMapFragment.getMap().getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void withNoEventTheCountdownShowsNothingAndTheMapKeepsItsFixedPlace() throws Exception {
        signIn("no-event@example.com");
        answerEverythingWith("{\"dir_upload\": \"\", \"data\": []}");
        startMain();
        FragmentHighlightCountDown countdown = FragmentHighlightCountDown.getInstance();
        letTheAnswerCome();
        assertEquals("", countdown.mRegister_number.getText().toString());
        assertEquals(10.8128324, countdown.mMapFragment.getMap().getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void convertTimeSplitsTheTimeLeftIntoDaysHoursMinutesAndSeconds() throws Exception {
        FragmentHighlightCountDown countdown = new FragmentHighlightCountDown();
        Method convertTime = FragmentHighlightCountDown.class.getDeclaredMethod("convertTime", String.class);
        convertTime.setAccessible(true);
        // Now, cut to a whole second, plus 2 s, plus 90061000 ms (86400000 + 3600000 + 60000 +
        // 1000) puts the deadline 1 day, 1 hour, 1 minute and 2 to 3 seconds ahead, so the seconds
        // read 2 as long as the call takes under a second.
        long wholeSecond = System.currentTimeMillis() / 1000 * 1000 + 2000;
        convertTime.invoke(countdown, DEADLINE.format(new Date(wholeSecond + 90061000L)));
        assertEquals(1L, get(countdown, "mDay"));
        assertEquals(1L, get(countdown, "mHour"));
        assertEquals(1L, get(countdown, "mMinute"));
        assertEquals(2L, get(countdown, "mSecond"));

        // A past deadline and an unparsable string must both leave the day, hour and second
        // counters at zero.
        for (String over : new String[]{"01-01-2020 20:00:00", "soon"}) {
            convertTime.invoke(countdown, over);
            assertEquals(0L, get(countdown, "mDay"));
            assertEquals(0L, get(countdown, "mHour"));
            assertEquals(0L, get(countdown, "mSecond"));
        }
    }

    /**
     * Sets the counters and wheels by the same formulas the fragment shows: day -(360 - day), hour
     * -(24 - hour) * 15, minute and second -(60 - value) * 6, so second 0 gives -360.
     */
    private static void setClock(FragmentHighlightCountDown countdown, long day, long hour, long minute, long second) throws Exception {
        set(countdown, "mDay", day);
        set(countdown, "mHour", hour);
        set(countdown, "mMinute", minute);
        set(countdown, "mSecond", second);
        set(countdown, "mProgressDay", (int) -(360 - day));
        set(countdown, "mProgressHour", (int) -(24 - hour) * 15);
        set(countdown, "mProgressMinute", (int) -(60 - minute) * 6);
        set(countdown, "mProgressSecond", (int) -(60 - second) * 6);
    }

    private static String shown(FragmentHighlightCountDown countdown) {
        return countdown.mTxtDay.getText() + ":" + countdown.mTxtHour.getText() + ":" + countdown.mTxtMinute.getText() + ":" + countdown.mTxtSecond.getText();
    }

    @Test
    public void aTickCarriesSecondsIntoMinutesHoursAndDaysAndStopsAtZero() throws Exception {
        startMain("tick@example.com");
        FragmentHighlightCountDown countdown = FragmentHighlightCountDown.getInstance();
        // From 2:01:00:00 one tick borrows from the hour: minutes and seconds wrap to 59, hour 0
        // gives -(24 - 0) * 15 = -360, and second 59 gives -6.
        setClock(countdown, 2, 1, 0, 0);
        countdown.changeProgressWheel();
        assertEquals(-6, countdown.mPgSecond.getProgress());
        assertEquals(-360, countdown.mPgHour.getProgress());
        assertEquals("00:59:59", shown(countdown).substring(shown(countdown).indexOf(':') + 1));

        // The borrow reaches the day when everything below it is zero: 02:00:00:00 becomes
        // 01:23:59:59, and the day wheel reads -(360 - 1) = -359.
        setClock(countdown, 2, 0, 0, 0);
        countdown.changeProgressWheel();
        assertEquals("01:23:59:59", shown(countdown));
        assertEquals(-359, countdown.mPgDay.getProgress());

        // Started from any second, the minute carries as the seconds wrap to 59.
        set(countdown, "mListEvent", new ArrayList<EventLocation>());
        Method initCountDown = FragmentHighlightCountDown.class.getDeclaredMethod("initCountDown");
        initCountDown.setAccessible(true);
        // For each start second, start + 1 ticks run down to 00 and one past it, e.g. 05:03 goes
        // 05:02, 05:01, 05:00, 04:59. substring(6) keeps only MM:SS.
        for (long start = 0; start < 60; start++) {
            set(countdown, "mMinute", 5L);
            set(countdown, "mSecond", start);
            initCountDown.invoke(countdown);
            for (long tick = 0; tick <= start; tick++) {
                countdown.changeProgressWheel();
            }
            assertEquals("at " + start, "04:59", shown(countdown).substring(6));
        }

        // With one second left, the first tick reaches 00. Later ticks must change nothing, clear
        // the spin flag and leave the minute at 0 instead of wrapping it.
        setClock(countdown, 0, 0, 0, 1);
        countdown.changeProgressWheel();
        String atZero = shown(countdown);
        assertTrue(atZero.endsWith(":00"));
        countdown.changeProgressWheel();
        countdown.changeProgressWheel();
        assertFalse((Boolean) get(countdown, "isSpinProgressWheel"));
        assertEquals(atZero, shown(countdown));
        assertEquals(0L, get(countdown, "mMinute"));
    }

    @Test
    public void theShortcutsMoveTheMainPagerAndRegisterOpensTheLocationList() throws Exception {
        MainActivity main = startMain("shortcut@example.com");
        FragmentHighlightCountDown countdown = FragmentHighlightCountDown.getInstance();
        View[] shortcuts = {countdown.mBtnHighLight, countdown.mBtnStarScan, countdown.mBtnGallery, countdown.mBtnBeerPong};
        // The shortcuts map, in order, to main pager pages 1 to 4.
        for (int i = 0; i < shortcuts.length; i++) {
            shortcuts[i].performClick();
            idleFor(100);
            assertEquals(i + 1, main.mPager.getCurrentItem());
        }
        // Registry, pressed from page 0, keeps the main pager there and turns the highlight
        // fragment's own pager to page 1.
        main.mBtnHome.performClick();
        countdown.mBtnRegistry.performClick();
        idleFor(100);
        assertEquals(0, main.mPager.getCurrentItem());
        assertEquals(1, FragmentHighlight.getInstance().mPager.getCurrentItem());
    }

    @Test
    public void completeRegistersTheCheckedEventsAndSendsNothingWithNoneChecked() throws Exception {
        startMain("register@example.com");
        FragmentHighlightCountDown.getInstance().mBtnRegistry.performClick();
        final FragmentHighlightChooseLocal choose = FragmentHighlightChooseLocal.getInstance();
        waitFor(() -> choose.mLvLocation.getAdapter().getCount() == 3);
        ArrayList<EventLocation> before = events();

        // With nothing checked, Complete must show no toast within 500 ms.
        choose.mBtnComplete.performClick();
        idleFor(500);
        assertNull(ShadowToast.getLatestToast());

        ListView list = choose.mLvLocation;
        // Row 0 is checked by an item click and row 2 by its check box, so both ways of checking
        // are covered. Row 1 stays unchecked.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ((CheckBox) list.getAdapter().getView(2, null, list).findViewById(R.id.cbCheck)).performClick();
        choose.mBtnComplete.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Đăng ký tham gia thành công!", ShadowToast.getTextOfLatestToast());

        ArrayList<EventLocation> after = events();
        // Only the two checked events gain one registration each.
        assertEquals(before.get(0).mRegistered + 1, after.get(0).mRegistered);
        assertEquals(before.get(1).mRegistered, after.get(1).mRegistered);
        assertEquals(before.get(2).mRegistered + 1, after.get(2).mRegistered);
    }
}
