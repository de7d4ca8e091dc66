/*
 * Calls the user, event and game services directly against the test server through call, which
 * hands each service a listener and returns what the service reported. Failures come back as
 * "fail", a numeric code and the server's message; successes come back as a message or an entity.
 * The tests cover signing up and in, profile updates, event registration, answers that lack
 * fields, beer pong scores, scan draws and the winner lists.
 */
package sapporo.sparty.vn;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import sapporo.sparty.vn.Entities.EventLocation;
import sapporo.sparty.vn.Entities.GameWinner.GameWinner;
import sapporo.sparty.vn.Entities.GameWinner.GameWinnersBeerPong;
import sapporo.sparty.vn.Entities.GameWinner.GameWinnersScan;
import sapporo.sparty.vn.Entities.GameWinner.Winner;
import sapporo.sparty.vn.Entities.User;
import sapporo.sparty.vn.Services.EventLocationService;
import sapporo.sparty.vn.Services.GameService;
import sapporo.sparty.vn.Services.UserService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ServicesTest extends AppTestCase {

    @Test
    public void userServiceSignsUpLogsInAndUpdatesAgainstTheServer() throws Exception {
        // A first login with an unknown email reports code 100, yet it leaves User.me set with a
        // new uid and the phone stored as the text "null". Wrong and empty passwords both give
        // code 3.
        assertEquals("fail 100 Tài khoản mới, vui lòng cập nhật thông tin!", call(l -> UserService.loginLocal("svc@example.com", "pw", l)));
        String uid = User.me.mUid;
        assertEquals("null", User.me.mPhone);
        assertEquals("fail 3 Email hoặc mật khẩu không đúng!", call(l -> UserService.loginLocal("svc@example.com", "nope", l)));
        assertEquals("fail 3 Vui lòng nhập email và mật khẩu!", call(l -> UserService.loginLocal("svc@example.com", "", l)));

        // After the update, logging in returns the same uid with the new phone.
        assertEquals("Cập nhật thông tin thành công!", call(l -> UserService.updateInfo(uid, "Phạm D", "svc@example.com", "pw", "0912345678", "", l)));
        User user = (User) call(l -> UserService.loginLocal("svc@example.com", "pw", l));
        assertEquals(uid, user.mUid);
        assertEquals("0912345678", user.mPhone);

        // Another account may not take an email that is already in use; the server answers with
        // code 0.
        signIn("other@example.com");
        assertEquals("fail 0 Email đã được dùng cho tài khoản khác!",
                call(l -> UserService.updateInfo(User.me.mUid, "X", "svc@example.com", "pw", "0912345678", "", l)));

        // A first Facebook login also gives code 100 and fills in the name. Once the profile is
        // updated, the next login with the same id returns a User with the same uid.
        assertEquals("fail 100 Đăng nhập thành công!", call(l -> UserService.loginFacebook("fb-1", "fb@example.com", "Hoàng E", l)));
        assertEquals("Hoàng E", User.me.mFullName);
        String fbUid = User.me.mUid;
        call(l -> UserService.updateInfo(fbUid, "Hoàng E", "fb@example.com", "pw", "0987654321", "", l));
        assertEquals(fbUid, ((User) call(l -> UserService.loginFacebook("fb-1", "fb@example.com", "Hoàng E", l))).mUid);
    }

    @Test
    public void eventLocationServiceGetsTheEventsWithTheirLiveCountsAndImages() throws Exception {
        ArrayList<EventLocation> events = events();
        assertEquals(3, events.size());
        EventLocation first = events.get(0);
        assertEquals("1", first.mId);
        assertEquals("http://promo.example/uploads/saigon_home.png", first.mImageHome);
        // The third event has no registration image, so that field stays null.
        assertEquals(null, events.get(2).mImageRegisEvent);
        assertTrue(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(first.mDeadline).after(new Date()));

        // The last argument joins event ids with '_'. "1_9" is refused as a whole, leaving even
        // event 1 unchanged, while "1_3" raises the first and third events by one and leaves the
        // second.
        assertEquals("fail 0 Sự kiện không tồn tại!", call(l -> UserService.registerEvent("A", "a@example.com", "0901234567", "", "1_9", l)));
        assertEquals(first.mRegistered, events().get(0).mRegistered);
        assertEquals("Đăng ký tham gia thành công!", call(l -> UserService.registerEvent("A", "a@example.com", "0901234567", "", "1_3", l)));
        ArrayList<EventLocation> after = events();
        assertEquals(first.mRegistered + 1, after.get(0).mRegistered);
        assertEquals(events.get(1).mRegistered, after.get(1).mRegistered);
        assertEquals(events.get(2).mRegistered + 1, after.get(2).mRegistered);

        // The event image URL is served as a PNG.
        HttpURLConnection image = (HttpURLConnection) new URL(first.mImageHome).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/png", image.getContentType());
    }

    @Test
    public void anAnswerLackingItsFieldsFailsTheLoginsAndTheEvents() throws Exception {
        // With every answer an empty object, both logins fail with code 2 and a null message, and
        // the event list fails with code 3 and an empty message.
        answerEverythingWith("{}");
        assertEquals("fail 2 null", call(l -> UserService.loginLocal("svc@example.com", "pw", l)));
        assertEquals("fail 2 null", call(l -> UserService.loginFacebook("fb-1", "fb@example.com", "Hoàng E", l)));
        assertEquals("fail 3 ", call(EventLocationService::getEvents));
    }

    private static boolean lists(GameWinner entry, String name) {
        // A linear search by name. name must not be null, because it is the receiver of equals.
        for (Winner winner : entry.mWinners) {
            if (name.equals(winner.mName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void gameServiceRecordsScoresAndScanWinsAndListsTheWinners() throws Exception {
        User low = signIn("low@example.com");
        call(l -> UserService.updateInfo(low.mUid, "Low", "low@example.com", "secret", "0900000001", "", l));
        assertEquals("Đã lưu 30 điểm của bạn!", call(l -> GameService.submitBeerPong(30, l)));
        User best = signIn("best@example.com");
        call(l -> UserService.updateInfo(best.mUid, "Best", "best@example.com", "secret", "0900000002", "", l));
        call(l -> GameService.submitBeerPong(20, l));
        call(l -> GameService.submitBeerPong(20, l));
        String token = best.mTokenId;
        // The forged token is refused with code 0.
        best.mTokenId = "forged";
        assertEquals("fail 0 Phiên đăng nhập không hợp lệ!", call(l -> GameService.submitBeerPong(99, l)));

        GameWinnersBeerPong pong = (GameWinnersBeerPong) call(GameService::getBeerPongWinners);
        // Today's entry is the last one, titled with today's date as dd/MM/yyyy.
        GameWinner today = pong.mDateWinners.get(pong.mDateWinners.size() - 1);
        assertEquals("Ngày " + new SimpleDateFormat("dd/MM/yyyy").format(new Date()), today.mTitle);
        // Both indexes start at -1, so the check below also proves that each name is listed.
        // Best's two scores of 20 must rank above Low's single score of 30.
        int bestAt = -1, lowAt = -1;
        for (int i = 0; i < today.mWinners.size(); i++) {
            bestAt = "Best".equals(today.mWinners.get(i).mName) ? i : bestAt;
            lowAt = "Low".equals(today.mWinners.get(i).mName) ? i : lowAt;
        }
        assertTrue(bestAt >= 0 && bestAt < lowAt);
        assertEquals("0900000002", today.mWinners.get(bestAt).mPhoneNumber);
        assertTrue(pong.mWeekWinners.get(pong.mWeekWinners.size() - 1).mTitle.startsWith("Tuần "));

        // While the token is still forged, the draw reports 0.
        assertEquals(0, call(GameService::randomScanWinner));
        best.mTokenId = token;
        server.scanWinChance = 0;
        // The chance decides the draw: 0 must not give 200, and 1 must.
        assertNotEquals(200, call(GameService::randomScanWinner));
        // The list is read after the losing draw, so only the winning draw must add Best to the
        // latest week.
        GameWinnersScan before = (GameWinnersScan) call(GameService::getScanWinners);
        server.scanWinChance = 1;
        assertEquals(200, call(GameService::randomScanWinner));
        GameWinnersScan scans = (GameWinnersScan) call(GameService::getScanWinners);
        GameWinner week = scans.mWeekWinners.get(scans.mWeekWinners.size() - 1);
        assertTrue(lists(week, "Best"));
        // The latest week grows by one, or holds a single winner when there was no week before.
        assertEquals(before.mWeekWinners.isEmpty() ? 1 : before.mWeekWinners.get(before.mWeekWinners.size() - 1).mWinners.size() + 1,
                week.mWinners.size());
    }
}
