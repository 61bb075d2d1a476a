package com.valrerix.lemon;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.user.Login;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;
import com.valrerix.lemon.server.ServerStandIn;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the screen tests: a fresh server stand-in for each test, opening screens as the app
 * opens them, and waiting until every request has been answered on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTesting {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    protected ServerStandIn server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void installServer() {
        server = ServerStandIn.install();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the screen itself
            }
        }
    }

    /** Runs the main thread until the stand-in has answered every request and no reply is left to deliver. */
    protected void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Dispatcher calls = server.client().dispatcher();
        for (int i = 0; i < 5000; i++) {
            if (calls.runningCallsCount() == 0 && main.isIdle()) {
                return;
            }
            main.idle();
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("requests did not settle");
    }

    /** Signs the seeded agent in, as PasswordFragment does. */
    protected void logIn() {
        UserRepository.getInstance().loginPwd(RuntimeEnvironment.getApplication(), PHONE, PASSWORD, new DataListener<Login>() {
            @Override
            public void onSuccess(Login result) {
                UserInfo.setLogin(true);
                UserInfo.setToken(result.token);
            }
        });
        settle();
        assertNotNull(UserInfo.getToken());
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** Opens the screen that the app started last, with its intent, and checks its class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openNext(Class<T> expected) {
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return open(expected, intent);
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        settle();
    }

    protected void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected void click(View view) {
        view.performClick();
        settle();
    }

    protected String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first view under root that shows exactly this text. */
    protected static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays out the screen's list and gives its row at this adapter position (null past the end). */
    protected static View row(Activity screen, int position) {
        RecyclerView list = list(screen.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen comes back to the front, as when the one above it finishes. */
    protected void resume(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        settle();
    }
}
