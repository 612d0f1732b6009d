package com.valrabex.bt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.http.task.RequestTask;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.lib.http.BaseRequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * The program's start, the host's part: starts the stub server, launches the activity of the
 * manifest's launcher intent, runs it until MainAct shows and prints what the screen shows, tab by
 * tab. Not in the default test run: mvn -q -B -o test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static final String MAIN = "com.valrabex.bt.activity.main.frame.MainAct";

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        // Every base address points at the stub, so no request goes elsewhere.
        AppConfig.BASE_URL = server.baseUrl();
        Arrays.fill(AppConfig.envBaseUrls, server.baseUrl());
        // the device's id, which the activation sends
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "start-device");
        try {
            Activity splash = launch();
            // Lets the launcher screen handle its first answers before it is printed.
            run(1);
            System.out.println("== " + splash.getClass().getSimpleName() + "\n" + describe(splash));
            Activity main = runUntil(splash, MAIN, 10);
            String[] names = {"home", "community", "message", "personal"};
            int[] tabs = {ViewIds.homeTab, ViewIds.communityTab, ViewIds.messageTab, ViewIds.personalTab};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                run(1);
                // Null when the tab only switches the page shown.
                Intent opened = shadowOf(main).getNextStartedActivity();
                System.out.println("== " + main.getClass().getSimpleName() + ", tab " + names[i]
                        + (opened == null ? "" : ", opens " + opened.getComponent().getShortClassName())
                        + "\n" + describe(main));
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Creates, starts and resumes the activity that the manifest's launcher intent names.
     */
    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Creates, starts and resumes the activity an intent names, with that intent.
     */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // Throws if the named class is not on the classpath or is no Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets the clock run in tenths of a second, each after the requests sent so far have been
     * answered, until the activity starts the one named; then starts that one.
     */
    public static Activity runUntil(Activity from, String className, int seconds) throws ClassNotFoundException {
        // Runs seconds × 10 + 1 checks: for 10, 101 checks, the last after 10 s.
        for (int i = 0; i <= seconds * 10; i++) {
            settle();
            // Each call takes the next started intent, so intents for other screens are dropped.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && className.equals(next.getComponent().getClassName())) {
                return start(next);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError(className + " not started within " + seconds + " s");
    }

    /**
     * Lets the clock run for some seconds, in tenths, each after the requests sent so far have
     * been answered.
     */
    public static void run(int seconds) {
        // Steps of 100 ms; the final settle handles answers to requests of the last step.
        for (int i = 0; i < seconds * 10; i++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        settle();
    }

    /**
     * Waits until the requests sent so far have been answered and their answers handled: the
     * requests run one after another, so a request sent now finishes after them.
     */
    public static void settle() {
        final boolean[] done = {false};
        // Relies on requests running one after another: this one finishes only after those sent
        // before it.
        RequestTask last = new RequestTask();
        // No result class: nothing is parsed, only onFinish matters.
        last.setCallback(new BaseRequestCallback<Object>(null) {
            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        last.execute();
        // At most 3000 rounds of about 5 ms, some 15 s; after that it returns without error.
        for (int i = 0; i < 3000 && !done[0]; i++) {
            // onParsed and onFinish run on the main looper, so it must be run for done to change.
            shadowOf(Looper.getMainLooper()).idle();
            if (!done[0]) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * The views shown on the activity's screen, one a line, indented by depth: class, id name and
     * text.
     */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        describe(activity.findViewById(android.R.id.content), "", out);
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        // An invisible or gone view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        // Resource ids carry a nonzero package byte in their top 8 bits; ids made in code are
        // lower.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                // an id made in code, not a resource
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
