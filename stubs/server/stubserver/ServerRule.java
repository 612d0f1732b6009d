package stubserver;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.helper.AppConfig;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * For the tests: starts the stub server with the app's managers released, points
 * AppConfig.BASE_URL, the debug switch's AppConfig.envBaseUrls and AppConfig.qiniuUploadHost at
 * it, and undoes all after the test. A screen started that the manifest does not declare fails the
 * test, as it would fail on a device.
 */
public class ServerRule extends ExternalResource {

    private StubServer server;
    private String baseUrl;
    private String[] envBaseUrls;
    private String uploadHost;

    @Override
    protected void before() throws Exception {
        BtApp.release();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        server = StubServer.start();
        baseUrl = AppConfig.BASE_URL;
        AppConfig.BASE_URL = server.baseUrl();
        envBaseUrls = AppConfig.envBaseUrls;
        AppConfig.envBaseUrls = new String[envBaseUrls.length];
        Arrays.fill(AppConfig.envBaseUrls, server.baseUrl());
        uploadHost = AppConfig.qiniuUploadHost;
        AppConfig.qiniuUploadHost = server.baseUrl().replaceFirst("^http://", "") + "qiniu/upload";
    }

    @Override
    protected void after() {
        AppConfig.BASE_URL = baseUrl;
        AppConfig.envBaseUrls = envBaseUrls;
        AppConfig.qiniuUploadHost = uploadHost;
        server.stop();
        BtApp.release();
    }

    public StubServer server() {
        return server;
    }

    public State state() {
        return server.state();
    }

    /** Signs in a user of the seed, whose session the server knows by its token. */
    public User signIn(String userId, String nickname, String token) {
        User user = new User();
        user.setUser_id(userId);
        user.setNickname(nickname);
        user.setAccess_token(token);
        BtApp.getUserManager().setUser(user);
        return user;
    }

    /** Runs the main looper until the answer the test waits for has come (five seconds at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
