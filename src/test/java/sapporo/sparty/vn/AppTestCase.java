package sapporo.sparty.vn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import sapporo.sparty.vn.Activity.MainActivity;
import sapporo.sparty.vn.Entities.EventLocation;
import sapporo.sparty.vn.Entities.User;
import sapporo.sparty.vn.Services.EventLocationService;
import sapporo.sparty.vn.Services.ServiceListener;
import sapporo.sparty.vn.Services.UserService;
import stubs.server.BrandServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Boots the app under Robolectric against the server stand-in, with the app's singletons cleared, and
 * waits for the server's answers the way the app gets them (another thread, then the main looper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * One server serves every test. It is built once and pointed at again in each test, because
     * answerEverythingWith may have moved the hosts.
     */
    protected static BrandServer server;
    private static BrandServer other;
    protected Application app;

    private static final String[] SINGLETONS = {
            "Highlight.FragmentHighlightCountDown", "Highlight.FragmentHighlightChooseLocal",
            "FragmentHighlight", "FragmentHome", "FragmentScan", "FragmentGallery", "FragmentBeerPong",
            "Scan.FragmentScanIntro", "Scan.FragmentScanScan", "Scan.FragmentScanSuccess", "Scan.FragmentScanWin",
            "Scan.FragmentScanLose", "Scan.FragmentScanListWinner", "BeerPong.FragmentBeerPongIntro",
            "BeerPong.FragmentBeerPongSelectCup", "BeerPong.FragmentBeerPongSelectTypeShot",
            "BeerPong.FragmentBeerPongSelectVolume", "BeerPong.FragmentBeerPongPlay", "BeerPong.FragmentBeerPongWinner"};

    @Before
    public void bootApp() throws Exception {
        if (server == null) {
            server = new BrandServer();
        }
        server.pointProxyHere();
        // Reset per test so a test that changes the chance doesn't leak into the next.
        server.scanWinChance = 0.3;
        // Frames run only as the clock is moved on, so the endless volume bar can't spin the looper.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Each fragment keeps itself in a static instance field. Clearing them gives every test
        // fresh fragments bound to its own activity.
        for (String name : SINGLETONS) {
            Field instance = Class.forName("sapporo.sparty.vn.Activity.Main." + name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // No test starts signed in.
        User.me = null;
    }

    /** Points the app's hosts, for the rest of the test, at a server stand-in that answers every form POST with this body. */
    protected static void answerEverythingWith(String body) throws Exception {
        // This server is stopped after the test. The next bootApp points the hosts back at the
        // shared server.
        other = new BrandServer() {
            @Override
            protected Object answer(String path, Map<String, String> form) {
                return body;
            }
        };
        other.pointProxyHere();
    }

    @After
    public void stopTheOtherServer() throws Exception {
        if (other != null) {
            other.stop();
            other = null;
        }
    }

    /** Runs the main looper until the condition holds, while the app's network threads answer. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds in all, checked after each 16 ms frame.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idleFor(16);
            if (condition.call()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met on the last pass
            // still counts.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping in real time lets the app's network threads answer.
            Thread.sleep(20);
        }
    }

    /** Lets a request that nothing on screen waits for get its answer, and runs what the answer posts. */
    protected static void letTheAnswerCome() throws InterruptedException {
        // Real time for the network thread, then 100 ms of frames for what it posted to the main
        // looper.
        Thread.sleep(300);
        idleFor(100);
    }

    /** Moves the clock on frame by frame, so animations run. */
    protected static void idleFor(long millis) {
        // Steps of at most 16 ms, the last one shorter: 40 ms runs as 16, 16 and 8.
        for (long step = 0; step < millis; step += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - step)));
        }
    }

    /** Calls a Service and waits for its listener; answers "fail code msg" on a failure. */
    protected static Object call(ServiceCall serviceCall) throws Exception {
        final AtomicReference<Object> answer = new AtomicReference<>();
        serviceCall.run(new ServiceListener<Object>() {
            @Override
            public void onComplete(Object x) {
                answer.set(x);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure always gives a non-null answer. onComplete(null) leaves it null, and
                // the wait times out.
                answer.set("fail " + code + " " + msg);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    protected interface ServiceCall {
        void run(ServiceListener<Object> listener);
    }

    /** A signed-in user with a complete profile, as User.me. */
    protected static User signIn(String email) throws Exception {
        call(l -> UserService.loginLocal(email, "secret", l));
        // Uses the uid the login just set in User.me, so the login must come first.
        call(l -> UserService.updateInfo(User.me.mUid, "Nguyễn Văn A", email, "secret", "0901234567", "Quận 1", l));
        return User.me;
    }

    /** MainActivity as the app reaches it: after login, which set up the Facebook SDK. */
    protected static MainActivity startMain(String email) throws Exception {
        signIn(email);
        return startMain();
    }

    /** MainActivity for the user already signed in. */
    protected static MainActivity startMain() {
        // The SDK is set up here because MainActivity expects the state a login leaves.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(100);
        return main;
    }

    @SuppressWarnings("unchecked")
    protected static ArrayList<EventLocation> events() throws Exception {
        return (ArrayList<EventLocation>) call(EventLocationService::getEvents);
    }

    protected static boolean listsWinner(ListView list, String name, String phone) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // With a null convertView each row is built fresh from the adapter.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.txtName)).getText().toString())
                    && phone.equals(((TextView) row.findViewById(R.id.txtPhoneNumber)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    protected static Object get(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass is
        // not found.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    protected static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    protected static <T extends Activity> T startedActivity(Class<T> type) {
        // This takes the intent off the queue, so a second call sees the next one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("started " + next, next != null && next.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
