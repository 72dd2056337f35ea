package com.yt.partybuilding;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yt.partybuilding.activity.LoginActivity;
import com.yt.partybuilding.main.MainActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.main.WelcomeActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;
import java.util.function.Supplier;

import backend.Backend;
import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android starts it, against the backend stand-in started once per test JVM on a
 * free loopback port, with the app's server address setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Backend backend = startBackend();
    /** What a screen says when a request of it fails. */
    protected static final String NETWORK_ERROR = "网络连接失败";

    private static Backend startBackend() {
        try {
            Backend started = Backend.start(new File("stubs/backend"), 0);
            System.setProperty("partybuilding.base_url", started.baseUrl());
            return started;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
    }

    /** Each test gets its own image loader, so that a load a test left running can't hold a later test's image. */
    @Before
    public void newImageLoader() throws ReflectiveOperationException {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** Waits until no request of the app is under way and its answers have been shown. */
    protected static void settle() {
        try {
            Field field = OkHttpUtil.class.getDeclaredField("client");
            field.setAccessible(true);
            okhttp3.Dispatcher dispatcher = ((OkHttpClient) field.get(null)).dispatcher();
            waitFor(() -> dispatcher.runningCallsCount() == 0);
            shadowOf(getMainLooper()).idle();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition gives a value other than null or false. */
    protected static <T> T waitFor(Supplier<T> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The intent the activity started last, checked to target the type. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertNotNull(intent.getComponent());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity that the other one started, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        return launch(type, started(from, type));
    }

    /** The splash screen, after its delay, as the launcher starts it. */
    protected static WelcomeActivity splash() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        return welcome;
    }

    /** From the app's start through the guide to the login screen. */
    protected static LoginActivity loginScreen() {
        WelcomeActivity welcome = splash();
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        if (!LoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
            Activity guide = launch(com.yt.partybuilding.main.NavigatorActivity.class, intent);
            ((com.yt.partybuilding.main.NavigatorActivity) guide).goMainActivity(null);
            intent = shadowOf(guide).getNextStartedActivity();
        }
        return launch(LoginActivity.class, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in from the app's start with a member of the stand-in and opens the main screen. */
    protected static MainActivity login(String phone, String password) {
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_idcard, password);
        login.findViewById(R.id.bt_login).performClick();
        return launch(MainActivity.class, waitFor(() -> shadowOf(login).getNextStartedActivity()));
    }

    protected static MainActivity login() {
        return login("13800000001", "123456");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The list's item at the position, once it is scrolled to and shown. */
    protected static View item(RecyclerView list, int position) {
        return waitFor(() -> {
            list.scrollToPosition(position);
            shadowOf(getMainLooper()).idle();
            return list.getLayoutManager().findViewByPosition(position);
        });
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The page or file the stand-in serves at the address. */
    protected static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the stand-in answers the request, as the app would send it. */
    protected static String post(String path, String paraJson) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("paraJson=" + URLEncoder.encode(paraJson, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the steps with the rows added to the stand-in's table, then gives the table back the rows it had. */
    protected static void withRows(String table, List<? extends JsonElement> added, Runnable steps) {
        withTable(table, rows -> added.forEach(rows::add), steps);
    }

    /** Runs the steps with count copies of the table's first row, ids x1 and on in the field, added to the table. */
    protected static void withCopies(String table, String idField, int count, Runnable steps) {
        withRows(table, copies(backend.rows(table).get(0).getAsJsonObject(), idField, count, (copy, number) -> { }), steps);
    }

    /** Runs the steps with the stand-in's table empty, then gives it back its rows. */
    protected static void withNoRows(String table, Runnable steps) {
        withTable(table, AppTest::empty, steps);
    }

    /** Count copies of the row, the one numbered n (from 1) given the id xn in the field and then the change. */
    protected static List<JsonObject> copies(JsonObject row, String idField, int count, ObjIntConsumer<JsonObject> change) {
        List<JsonObject> copies = new ArrayList<>();
        for (int number = 1; number <= count; number++) {
            JsonObject copy = row.deepCopy();
            copy.addProperty(idField, "x" + number);
            change.accept(copy, number);
            copies.add(copy);
        }
        return copies;
    }

    /** Changes the table and gives it back afterwards, each under the stand-in's lock, as its requests read it. */
    private static void withTable(String table, Consumer<JsonArray> change, Runnable steps) {
        JsonArray rows = backend.rows(table);
        List<JsonElement> had = new ArrayList<>();
        synchronized (backend) {
            rows.forEach(had::add);
            change.accept(rows);
        }
        try {
            steps.run();
        } finally {
            synchronized (backend) {
                empty(rows);
                had.forEach(rows::add);
            }
        }
    }

    private static void empty(JsonArray rows) {
        while (rows.size() > 0) {
            rows.remove(rows.size() - 1);
        }
    }

    /**
     * Waits for the requests under way, then runs the steps with the stand-in stopped, so that the app's requests fail,
     * then starts it again.
     */
    protected static void offline(Runnable steps) {
        settle();
        int port = backend.port();
        backend.stop();
        try {
            steps.run();
        } finally {
            try {
                backend.listen(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Pulls the list down as a finger would: the spinner shows and the screen refreshes. */
    protected static void pull(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener screen) {
        layout.setRefreshing(true);
        screen.onRefresh();
    }

    /** Load-more after the rows fails offline with the error; its retry loads that page up to the total. Gives its first row. */
    protected static View failedLoadMore(RecyclerView list, int rows, int total) {
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        ShadowToast.reset();
        offline(() -> {
            item(list, rows - 1);
            waitFor(() -> ShadowToast.showedToast(NETWORK_ERROR));
        });
        list.getAdapter().notifyDataSetChanged();
        item(list, rows - 1);
        waitFor(() -> list.getAdapter().getItemCount() == total);
        return item(list, rows);
    }

    /** Pulls the list offline: its rows go at once, and the spinner has stopped when the error shows. */
    protected static void failedPull(SwipeRefreshLayout swipe, SwipeRefreshLayout.OnRefreshListener screen, RecyclerView list) {
        offline(() -> {
            ShadowToast.reset();
            pull(swipe, screen);
            list.scrollBy(0, 2000);
            assertEquals(0, list.getChildCount());
            waitFor(() -> !swipe.isRefreshing() || ShadowToast.showedToast(NETWORK_ERROR));
            assertFalse(swipe.isRefreshing());
            assertTrue(ShadowToast.showedToast(NETWORK_ERROR));
        });
    }

    /**
     * A pull that fails, then a pull that shows the first rows and stops the spinner, then a load-more that fails and is
     * retried up to the total. Gives the retried page's first row.
     */
    protected static View failAndRetry(SwipeRefreshLayout swipe, SwipeRefreshLayout.OnRefreshListener screen,
                                       RecyclerView list, int shown, int total) {
        failedPull(swipe, screen, list);
        pull(swipe, screen);
        settle();
        assertFalse(swipe.isRefreshing());
        assertEquals(shown, list.getAdapter().getItemCount());
        return failedLoadMore(list, shown, total);
    }

    /** Pulls the list with the stand-in's table empty: the spinner stops on the empty reply and no row is left. */
    protected static void emptyPull(String table, SwipeRefreshLayout swipe, SwipeRefreshLayout.OnRefreshListener screen,
                                    RecyclerView list) {
        withNoRows(table, () -> {
            pull(swipe, screen);
            waitFor(() -> !swipe.isRefreshing());
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(0, list.getChildCount());
        });
    }

    /** Taps the list's item at the position as a finger would. */
    protected static void tapItem(RecyclerView list, int position) {
        View item = item(list, position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }
}
