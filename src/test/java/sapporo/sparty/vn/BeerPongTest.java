/*
 * Drives the beer pong game inside MainActivity. Each test signs in and opens the game on the
 * pager's first page. It then either taps through the pages as a player would or, through
 * throwBall, sets a throw's inputs directly and shows the play page. The pages are 0 intro, 1 cup,
 * 2 shot type, 3 volume, 4 play and 5 winners. The clock moves only through idleFor, so animations
 * and delayed page changes happen only as a test advances it.
 */
package sapporo.sparty.vn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongIntro;
import sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongPlay;
import sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongSelectCup;
import sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongSelectTypeShot;
import sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongSelectVolume;
import sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongWinner;
import sapporo.sparty.vn.Activity.Main.BeerPong.VerticalProgressBar;
import sapporo.sparty.vn.Activity.Main.FragmentBeerPong;
import sapporo.sparty.vn.Activity.MainActivity;
import sapporo.sparty.vn.Entities.GameWinner.GameWinnersBeerPong;
import sapporo.sparty.vn.Entities.User;
import sapporo.sparty.vn.Services.GameService;
import sapporo.sparty.vn.Services.UserService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BeerPongTest extends AppTestCase {

    /**
     * Reads the pager of the game fragment's singleton, which AppTestCase clears before each test.
     */
    private static int page() {
        return FragmentBeerPong.getInstance().mPager.getCurrentItem();
    }

    private static MainActivity beerPong(String email) throws Exception {
        MainActivity main = startMain(email);
        main.mBtnBeePong.performClick();
        idleFor(100);
        assertEquals(0, page());
        return main;
    }

    /** One throw with the cup, shot type and volume that the earlier pages hand on, as their listeners do. */
    private static FragmentBeerPongPlay throwBall(int cup, int shotType, int volume) throws Exception {
        FragmentBeerPongPlay play = FragmentBeerPongPlay.getInstance();
        FragmentBeerPong.getInstance().showStep(3);
        // The fields are set while page 3 shows, so page 4 is entered with them, as after a shot
        // from the volume page.
        play.mPositionOfCup = cup;
        play.mTypeShot = shotType;
        play.mVolume = volume;
        FragmentBeerPong.getInstance().showStep(4);
        // 1500 ms lets the throw play out and the score be set; going back to page 1 takes another
        // 1000.
        idleFor(1500);
        return play;
    }

    @Test
    public void aRoundGoesFromTheIntroThroughCupShotTypeAndVolumeToAThrowThatHits() throws Exception {
        beerPong("pong-round@example.com");
        FragmentBeerPongPlay play = FragmentBeerPongPlay.getInstance();
        // A fresh game allows six throws and starts at zero points.
        assertEquals(6, play.mCountDown);
        assertEquals(0, play.mScore);
        FragmentBeerPongIntro.getInstance().mBtnPlay.performClick();
        idleFor(100);
        assertEquals(1, page());

        FragmentBeerPongSelectCup cups = FragmentBeerPongSelectCup.getInstance();
        cups.mImgCup2.performClick();
        // The tapped cup switches to the selected drawable at once, before the page changes.
        assertEquals(R.drawable.image_beerpong_cup_selected, shadowOf(cups.mImgCup2.getDrawable()).getCreatedFromResId());
        // The move to the next page is delayed, and 600 ms of frames covers it.
        idleFor(600);
        assertEquals(2, page());
        FragmentBeerPongSelectTypeShot.getInstance().mBtnShotType3.performClick();
        idleFor(600);
        assertEquals(3, page());
        // The third shot-type button sets mDuration to 1000 / 3, which is 333 by integer division.
        assertEquals(1000 / 3, get(FragmentBeerPongSelectVolume.getInstance(), "mDuration"));

        // The bar sweeps up to full and back down; the user shoots while it stands above 70.
        VerticalProgressBar bar = FragmentBeerPongSelectVolume.getInstance().mPbVolume;
        int top = 0, last = 0;
        boolean fell = false;
        // 40 frames of 16 ms, 640 ms in all, must see the bar pass 90 and drop at least once,
        // proving it sweeps both ways.
        for (int frame = 0; frame < 40; frame++) {
            idleFor(16);
            fell |= bar.getProgress() < last;
            last = bar.getProgress();
            top = Math.max(top, last);
        }
        assertTrue(top > 90 && fell);
        // Waits for a level above 70, the least that can hit, as the next test's 70 row shows.
        while (bar.getProgress() <= 70) {
            idleFor(16);
        }
        int level = bar.getProgress();
        FragmentBeerPongSelectVolume.getInstance().mBtnShot.performClick();
        // One frame is enough here: the shot reaches page 4 with no delay, and it hands on the
        // bar's level unchanged.
        idleFor(16);
        assertEquals(4, page());
        assertEquals(level, play.mVolume);
        // The count already shows five left just after the first throw starts.
        assertEquals("Còn lại 5 lượt ném", play.mTxtCount.getText().toString());

        idleFor(1500);
        // 10 fits the next test's table: this shot type scores 8, and a cup among the first three
        // adds 2.
        assertEquals("10", play.mTxtScore.getText().toString());
        assertEquals(View.VISIBLE, play.mTxtGreat.getVisibility());
        assertEquals(View.VISIBLE, play.mImgBallEnd.getVisibility());
        idleFor(1000);
        // 1000 ms more brings the game back to the cup page for the next throw.
        assertEquals(1, page());
    }

    @Test
    public void aHitScoresByShotTypeAndCupRowAndAThrowAt70OrBelowMisses() throws Exception {
        beerPong("pong-score@example.com");
        // {cup, shot type, volume, points}: C 6, T 5, Z 8; plus 2 for cups 1 to 3, 1 for cups 4 to 6.
        int[][] throwsAndPoints = {{0, 0, 90, 8}, {2, 1, 71, 7}, {3, 2, 100, 9}, {5, 0, 80, 7}, {1, 2, 70, 0}};
        for (int[] shot : throwsAndPoints) {
            int before = FragmentBeerPongPlay.getInstance().mScore;
            FragmentBeerPongPlay play = throwBall(shot[0], shot[1], shot[2]);
            assertEquals(before + shot[3], play.mScore);
            // A miss hides the ball's end image as GONE, not merely INVISIBLE.
            assertEquals(shot[3] > 0 ? View.VISIBLE : View.GONE, play.mImgBallEnd.getVisibility());
            idleFor(1000);
            assertEquals(1, page());
        }
        // Five throws out of six leave one.
        assertEquals(1, FragmentBeerPongPlay.getInstance().mCountDown);
    }

    /** The sixth throw: answers the play-again dialog that shows the score. */
    private static void lastThrow(int scoreBefore, int answer) throws Exception {
        // Setting the countdown to 1 makes the next throw the last one without playing five.
        FragmentBeerPongPlay.getInstance().mCountDown = 1;
        FragmentBeerPongPlay.getInstance().mScore = scoreBefore;
        // The first cup with T at 90 scores 5 plus 2, hence the +7 in both messages.
        throwBall(0, 1, 90);
        idleFor(1000);
        // The toast follows the server's answer to the saved score, so the looper is run until it
        // appears.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Đã lưu " + (scoreBefore + 7) + " điểm của bạn!", ShadowToast.getTextOfLatestToast());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(again).getMessage().toString().contains("Số điểm của bạn đạt được là " + (scoreBefore + 7) + " điểm"));
        again.getButton(answer).performClick();
        idleFor(100);
        // Either answer resets the game to six throws and zero points.
        assertEquals(6, FragmentBeerPongPlay.getInstance().mCountDown);
        assertEquals(0, FragmentBeerPongPlay.getInstance().mScore);
    }

    @Test
    public void theSixthThrowSubmitsTheScoreAndYesPlaysAgainFromTheIntro() throws Exception {
        beerPong("pong-again@example.com");
        lastThrow(12, DialogInterface.BUTTON_POSITIVE);
        // Yes goes back to the intro page.
        assertEquals(0, page());
    }

    @Test
    public void noGoesToTheWinnersWhoseDayAndWeekListsShowTheBestPlayers() throws Exception {
        beerPong("pong-winner@example.com");
        call(l -> UserService.updateInfo(User.me.mUid, "Vũ Thị Vô Địch", User.me.mEmail, "secret", "0977777777", "", l));
        // A score of 100007 is expected to top the day and week lists checked below.
        lastThrow(100000, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5, page());

        final FragmentBeerPongWinner winners = FragmentBeerPongWinner.getInstance();
        // The spinners get adapters only once the winners' answer has arrived.
        waitFor(() -> winners.mSpDate.getAdapter() != null && winners.mSpWeek.getAdapter() != null);
        // The last day and week entries are the ones holding the score just saved, as the list
        // checks below confirm.
        int lastDay = winners.mSpDate.getAdapter().getCount() - 1, lastWeek = winners.mSpWeek.getAdapter().getCount() - 1;
        assertTrue(String.valueOf(winners.mSpDate.getAdapter().getItem(lastDay)).startsWith("Ngày "));
        assertTrue(String.valueOf(winners.mSpWeek.getAdapter().getItem(lastWeek)).startsWith("Tuần "));
        winners.mSpDate.setSelection(lastDay);
        winners.mSpWeek.setSelection(lastWeek);
        idleFor(100);
        assertTrue(listsWinner(winners.mListDate, "Vũ Thị Vô Địch", "0977777777"));
        // The week list holds a single row, this player.
        assertEquals(1, winners.mListWeek.getAdapter().getCount());
        assertTrue(listsWinner(winners.mListWeek, "Vũ Thị Vô Địch", "0977777777"));

        // Shown twice before the first answer comes, the page still lists each day once.
        int days = ((GameWinnersBeerPong) call(GameService::getBeerPongWinners)).mDateWinners.size();
        winners.setUserVisibleHint(true);
        winners.setUserVisibleHint(true);
        // Nothing on screen changes in a way to wait for, so the answers are simply given time to
        // arrive.
        letTheAnswerCome();
        // Compared with the day list the service returns directly, which was fetched before the
        // page was shown twice.
        assertEquals(days, winners.mSpDate.getAdapter().getCount());
    }
}
