/*
 * Drives the app's launch screens under Robolectric, stepping the main looper by hand so that
 * posted and delayed work runs at known points. Each test sets a stored flag or none, launches the
 * splash or welcome screen, and checks which screen comes next. The base class's started helper
 * returns the intent a screen started, and follow returns the screen that intent opened. The login
 * test clicks through invalid field pairs, reads the toast after each click, and then confirms
 * that no screen was opened.
 */
package com.yt.partybuilding;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.yt.partybuilding.activity.LoginActivity;
import com.yt.partybuilding.activity.MessageNActivity;
import com.yt.partybuilding.main.MainActivity;
import com.yt.partybuilding.main.NavigatorActivity;
import com.yt.partybuilding.main.WelcomeActivity;
import com.yt.partybuilding.utils.Remember;
import com.yt.partybuilding.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: splash, first-run guide, login screen checks. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideThenTheLogin() {
        NavigatorActivity guide = follow(splash(), NavigatorActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Stepping through page 1 to the last page and then idling lets the pager lay out the last
        // page before the button search.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        // findButton takes the first Button in depth-first order across all of the pager's
        // children, so this relies on the last page's start button being the only Button the pager
        // holds here.
        Button start = findButton(pager);
        start.performClick();
        started(guide, LoginActivity.class);
    }

    @Test
    public void guideSeenAndLoggedOutGoesToTheLogin() {
        // With this flag false, the splash skips the three-page guide that the first test reaches
        // with no flag set, and opens the login screen.
        Remember.putBoolean("hashInfo", false);
        started(splash(), LoginActivity.class);
    }

    @Test
    public void loggedInGoesToTheMainScreenWhichOpensTheNotification() {
        SharedPrefsUtils.setParam(RuntimeEnvironment.getApplication(), "islogin", true);
        Bundle notification = new Bundle();
        notification.putString("title", "通知");
        // The bundle travels under an empty-string key, and the main screen's intent is later read
        // under that same key, so the welcome screen must pass it on unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("", notification);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        // Advancing 1.1 seconds lets work that the welcome screen posted with a delay run before
        // the started intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent main = started(welcome, MainActivity.class);
        assertEquals("通知", main.getBundleExtra("").getString("title"));
        // Launching the main screen with the forwarded intent is enough for it to open the message
        // screen.
        started(launch(MainActivity.class, main), MessageNActivity.class);
    }

    @Test
    public void loginChecksTheFieldsBeforeAnyRequest() {
        LoginActivity login = loginScreen();
        // Each row holds a phone, a password and the expected toast, and each row fails one check
        // in order: empty phone, malformed 11-digit phone, empty password, then a five-character
        // password.
        String[][] cases = {
                {"", "123456", "手机号不能为空"},
                {"12345678901", "123456", "手机号格式不正确"},
                {"13800000001", "", "输入的密码不能为空"},
                {"13800000001", "12345", "输入的密码格式不正确"},
        };
        for (String[] c : cases) {
            type(login, R.id.et_phone, c[0]);
            type(login, R.id.et_idcard, c[1]);
            login.findViewById(R.id.bt_login).performClick();
            assertEquals(c[2], toast());
        }
        // Idling a second after all the clicks gives any delayed navigation time to fire, and none
        // may fire because every attempt failed validation.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Searches depth-first in child order and returns null when the subtree holds no Button.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
