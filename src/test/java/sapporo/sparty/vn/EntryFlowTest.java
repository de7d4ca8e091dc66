/*
 * Tests the path from launch to the main screen: the splash, the age check, email and Facebook
 * login, and the profile form. Each test builds the screen under test with Robolectric. It reads
 * what that screen started from the shadow application's queue of started intents, and builds the
 * next screen only when it needs it. App-server answers come from the BrandServer that AppTestCase
 * points the app at, and Graph answers come from accounts added to FacebookGraph. Saved flags live
 * in the SG_SAPPORO preferences.
 */
package sapporo.sparty.vn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sapporo.sparty.vn.Activity.LoadingActivity;
import sapporo.sparty.vn.Activity.LoginActivity;
import sapporo.sparty.vn.Activity.MainActivity;
import sapporo.sparty.vn.Activity.ProfileActivity;
import sapporo.sparty.vn.Activity.VerifyActivity;
import sapporo.sparty.vn.Entities.User;
import sapporo.sparty.vn.Services.UserService;
import stubs.server.FacebookGraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EntryFlowTest extends AppTestCase {

    /**
     * Mode 0 is MODE_PRIVATE, and the file name must be the one the app writes, or the tests would
     * read an empty file.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("SG_SAPPORO", 0);
    }

    @Test
    public void splashSpinsTracksTheFirstOpenAndOpensTheAgeCheckAfterOneAndAHalfSeconds() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The star animates as soon as the splash is set up.
        assertNotNull(splash.mImgStar.getAnimation());
        // The first-open flag is written during setup, before any delay.
        assertTrue(prefs().getBoolean("FIRST_TEST_KEY", false));

        // At 1400 ms nothing has started yet, and by 1500 the age check has, so the splash delay
        // lies between the two.
        idleFor(1400);
        assertNull(shadowOf(app).peekNextStartedActivity());
        idleFor(100);
        startedActivity(VerifyActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensTheLoginOnceRememberWasSaved() {
        // commit writes at once, so the splash sees the flag when it is created right after.
        prefs().edit().putBoolean("PREFS_REMEMBER", true).commit();
        Robolectric.buildActivity(LoadingActivity.class).setup();
        idleFor(1500);
        // With remember saved, the splash skips the age check and goes straight to the login.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void over18OpensTheLoginAndSavesTheRememberBoxWhileUnder18DoesNothing() {
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        // Under 18 neither starts anything nor closes the screen.
        verify.mBtnLess18.performClick();
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(verify.isFinishing());

        verify.mCbRemember.setChecked(true);
        verify.mBtnOver18.performClick();
        // The checked box is written to PREFS_REMEMBER, the flag that makes the splash skip the
        // age check in the test above.
        assertTrue(prefs().getBoolean("PREFS_REMEMBER", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }

    /**
     * Fills both fields and taps login without waiting, so each caller chooses what to wait for.
     */
    private LoginActivity login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEtUsername.setText(email);
        login.mEtPasswords.setText(password);
        login.mBtnLogin.performClick();
        return login;
    }

    @Test
    public void blankFieldsShowTheEmptyAlertAndSendNothing() {
        // Three spaces count as blank, and the waiting overlay stays gone, so no request was sent.
        LoginActivity login = login("   ", "secret");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.login_alert_empty_title), shadowOf(alert).getTitle());
        assertEquals(View.GONE, login.mLoWaiting.getVisibility());
    }

    @Test
    public void aNewEmailGoesToTheProfileAsAFirstUpdate() throws Exception {
        final LoginActivity login = login("new-user@example.com", "secret");
        // The waiting overlay shows as soon as the request is sent.
        assertEquals(View.VISIBLE, login.mLoWaiting.getVisibility());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // A brand new account is sent to the profile with IS_FIRST_UPDATE set.
        assertTrue(profile.getBooleanExtra("IS_FIRST_UPDATE", false));
        // mFullName holds the four-letter text "null", not a Java null.
        assertEquals("null", User.me.mFullName);
        assertTrue(login.isFinishing());
    }

    @Test
    public void theRightPasswordOfACompleteProfileOpensTheMainScreenWithTheWelcome() throws Exception {
        // signIn creates the account with a complete profile first, so this login finds one.
        signIn("complete@example.com");
        login("complete@example.com", "secret");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(app.getString(R.string.login_complete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndHidesTheWaiting() throws Exception {
        signIn("wrong@example.com");
        final LoginActivity login = login("wrong@example.com", "guess");
        // Hiding the overlay marks that the failed answer was handled; the toast then carries the
        // server's message word for word.
        waitFor(() -> login.mLoWaiting.getVisibility() == View.GONE);
        assertEquals("Email hoặc mật khẩu không đúng!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    private static AccessToken facebookToken(String token, String id) {
        // The token belongs to the given Graph account and grants public_profile and email; the
        // trailing nulls leave its other fields unset.
        return new AccessToken(token, FacebookSdk.getApplicationId(), id, Arrays.asList("public_profile", "email"), null, null, null, null);
    }

    @After
    public void forgetTheFacebookSession() {
        // Clearing the token goes through the SDK, so this is done only when a test set the SDK
        // up.
        if (FacebookSdk.isInitialized()) {
            AccessToken.setCurrentAccessToken(null);
        }
    }

    @Test
    public void facebookLoginAsksGraphMeThenLogsInANewAccountToTheProfileAndAKeptCompleteOneToTheMainScreen() throws Exception {
        // Graph will answer this token with this id, name and email.
        FacebookGraph.addAccount("token-new", "fb-new", "Đỗ Văn F", "fb-new@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mBtnFacebook.performClick();
        // The Facebook button starts the SDK's own activity for a result, and its intent carries
        // the login request.
        Intent facebook = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The request's permissions are read by reflection. The login asks for birthday and
        // friends besides profile and email.
        Object request = facebook.getExtras().get("request");
        Method permissions = request.getClass().getDeclaredMethod("getPermissions");
        permissions.setAccessible(true);
        assertEquals(new HashSet<>(Arrays.asList("public_profile", "email", "user_birthday", "user_friends")),
                permissions.invoke(request));

        // Facebook's login activity returns the token of the account that signed in.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The result comes from the SDK's own factory and is parcelled under the key that the SDK
        // reads back from the reply.
        Intent signedIn = new Intent().putExtra("com.facebook.LoginFragment:Result",
                (Parcelable) tokenResult.invoke(null, request, facebookToken("token-new", "fb-new")));
        // Delivering the reply hands the token to the login callback. The callback asks Graph
        // about the account, then logs in to the app server.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, signedIn);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("IS_FIRST_UPDATE", false));
        // Both the name and the email come from Graph's answer, not from anything typed.
        assertEquals("Đỗ Văn F", User.me.mFullName);
        assertEquals("fb-new@example.com", User.me.mEmail);

        // A session kept from an earlier login goes on with no tap.
        FacebookGraph.addAccount("token-kept", "fb-kept", "Vũ Thị G", "fb-kept@example.com");
        // The kept account is created on the server and given a phone first, so its profile is
        // complete.
        call(l -> UserService.loginFacebook("fb-kept", "fb-kept@example.com", "Vũ Thị G", l));
        call(l -> UserService.updateInfo(User.me.mUid, "Vũ Thị G", "fb-kept@example.com", "secret", "0907654321", "", l));
        // With a current token set, the login screen goes on by itself as it is created, with no
        // button tapped.
        AccessToken.setCurrentAccessToken(facebookToken("token-kept", "fb-kept"));
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(app.getString(R.string.login_complete), ShadowToast.getTextOfLatestToast());
        assertEquals("0907654321", User.me.mPhone);
        // The avatar is the Graph large-picture address built from the Facebook id.
        assertEquals("http://graph.facebook.com/fb-kept/picture?type=large", User.me.mAvatar);
    }

    @Test
    public void aFacebookAccountThatGrantedNoEmailOrAFailedGraphRequestHidesTheWaitingAndSaysSo() throws Exception {
        // The SDK has to be initialised before a token can be set, and no login screen exists yet
        // to do it.
        FacebookSdk.sdkInitialize(app);
        // Graph answers this account with no email.
        FacebookGraph.addAccount("token-no-email", "fb-no-email", "Ngô H", null);
        AccessToken.setCurrentAccessToken(facebookToken("token-no-email", "fb-no-email"));
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.mLoWaiting.getVisibility() == View.GONE);
        assertEquals("Không thể lấy email. Vui lòng thử lại sau!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        // No login reached the app server, so nobody is signed in.
        assertNull(User.me);

        // A token that Graph no longer takes: the request fails and gives no profile at all.
        AccessToken.setCurrentAccessToken(facebookToken("token-expired", "fb-expired"));
        final LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> again.mLoWaiting.getVisibility() == View.GONE);
        // Two toasts in all, one for each login screen, so the second failure showed its own
        // toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Không thể lấy email. Vui lòng thử lại sau!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void theProfileShowsTheUserAndChecksItsFieldsBeforeAFirstUpdate() throws Exception {
        // Only logs in, leaving the profile incomplete, unlike signIn.
        call(l -> sapporo.sparty.vn.Services.UserService.loginLocal("first@example.com", "secret", l));
        // true queues the profile as a first update; startedActivity checks the intent and builds
        // the screen from it.
        ProfileActivity.start(app, true);
        final ProfileActivity profile = startedActivity(ProfileActivity.class);
        assertEquals("", profile.mEtName.getText().toString());
        assertEquals("", profile.mEtPhone.getText().toString());
        assertEquals("first@example.com", profile.mTxtEMail.getText().toString());

        profile.mBtnUpdate.performClick();
        // An empty name and phone are refused before any request is sent.
        assertEquals("Vui lòng nhập đầy đủ thông tin!", ShadowToast.getTextOfLatestToast());
        profile.mEtName.setText("Trần Thị B");
        // Nine digits are refused, while the eleven-digit number below is accepted.
        profile.mEtPhone.setText("090123456");
        profile.mBtnUpdate.performClick();
        assertEquals("Số điện thoại không hợp lệ!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());

        profile.mEtPhone.setText("09012345678");
        profile.mBtnUpdate.performClick();
        // A first update closes the profile once the server answers and opens the main screen.
        waitFor(profile::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Cập nhật thông tin thành công!", ShadowToast.getTextOfLatestToast());
        assertEquals("09012345678", User.me.mPhone);
    }

    @Test
    public void aLaterProfileUpdateStaysOnTheProfile() throws Exception {
        // false makes this a later update, after which the screen stays open and only User.me
        // changes.
        signIn("later@example.com");
        ProfileActivity.start(app, false);
        ProfileActivity profile = startedActivity(ProfileActivity.class);
        profile.mEtName.setText("Lê Văn C");
        profile.mBtnUpdate.performClick();
        // The server's answer is seen through User.me, since nothing else on screen changes.
        waitFor(() -> "Lê Văn C".equals(User.me.mFullName));
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(profile.isFinishing());
    }
}
