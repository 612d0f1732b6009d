/*
 * Sends the app's Api requests through RequestTask to a StubServer started for each test, with
 * AppConfig.BASE_URL pointed at it and put back afterwards. Recorder writes down each callback in
 * order. waitFor sleeps and pumps the main looper until onFinish has run or about five seconds
 * have passed, because results are delivered on the main thread. BtApp.release runs both before
 * and after each test so that app-wide state does not carry over between tests.
 */
package com.valrabex.bt.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rentalor.http.request.RequestParams;
import com.rentalor.http.task.RequestTask;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.launcher.Advert;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.lib.http.BaseRequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The app's Api requests run through RequestTask against the stub server: the envelope's data
 * reaches onTaskResult as the bean, a refusal reaches onTaskFailed, a cancelled task says nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /** Writes down what the task hands to the callback, in order. */
    private static class Recorder extends BaseRequestCallback<Object> {
        /**
         * heard holds "result" or "code message" in the order they arrived. data keeps the last
         * result bean. finished is set only by onFinish.
         */
        final List<String> heard = new ArrayList<>();
        Object data;
        boolean finished;

        /**
         * clz is the bean class handed to the base callback, which the envelope's data is turned
         * into.
         */
        Recorder(Class<?> clz) {
            super(clz);
        }

        @Override
        public void onTaskResult(Object data) {
            this.data = data;
            heard.add("result");
        }

        @Override
        public void onTaskFailed(int code, String message) {
            heard.add(code + " " + message);
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    private StubServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        BtApp.release();
        server = StubServer.start();
        // The real base URL is kept so that stopServer can restore it for other tests.
        baseUrl = AppConfig.BASE_URL;
        AppConfig.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        AppConfig.BASE_URL = baseUrl;
        server.stop();
        BtApp.release();
    }

    /**
     * Starts the task and waits for it. The recorder comes back even if the task never finished,
     * so the assertions show whatever was heard.
     */
    private static Recorder run(RequestParams params, Class<?> clz) throws InterruptedException {
        Recorder callback = new Recorder(clz);
        RequestTask task = new RequestTask(params);
        task.setCallback(callback);
        task.execute();
        waitFor(callback);
        return callback;
    }

    private static void waitFor(Recorder callback) throws InterruptedException {
        // At most 500 × 10 ms, about five seconds. Each idle runs the deliveries that have been
        // posted to the main looper.
        for (int i = 0; i < 500 && !callback.finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theStartAdvertIsParsedIntoItsBean() throws Exception {
        Recorder callback = run(SystemApi.startAd(), Advert.class);

        assertEquals("[result]", callback.heard.toString());
        Advert advert = (Advert) callback.data;
        assertTrue(advert.is_show());
        // These values come from the data field of the stub server's envelope, parsed into Advert.
        assertEquals(3, advert.getAd_time());
    }

    @Test
    public void aRefusedRequestReachesOnTaskFailedWithStatusAndMessage() throws Exception {
        User user = new User();
        user.setUser_id("42");
        user.setAccess_token("no-such-session");
        // A signed-in user whose token the stub server refuses, so the same request now fails.
        BtApp.getUserManager().setUser(user);

        Recorder callback = run(SystemApi.startAd(), Advert.class);

        // Recorder joins the status code and the message with a space, giving "-11 session
        // invalid".
        assertEquals("[-11 session invalid]", callback.heard.toString());
    }

    @Test
    public void aCancelledTaskDeliversNothing() throws Exception {
        Recorder cancelled = new Recorder(Advert.class);
        RequestTask task = new RequestTask(SystemApi.startAd());
        task.setCallback(cancelled);
        task.execute();
        // Cancelled straight after execute, before the result can be delivered.
        task.cancel();

        // Tasks run one after another: once the next one has finished, the cancelled one is done.
        Recorder next = run(SystemApi.startAd(), Advert.class);

        assertEquals("[result]", next.heard.toString());
        assertEquals("[]", cancelled.heard.toString());
        // A cancelled task does not call onFinish either, so the recorder stays unfinished with no
        // data.
        assertFalse(cancelled.finished);
        assertNull(cancelled.data);
    }
}
