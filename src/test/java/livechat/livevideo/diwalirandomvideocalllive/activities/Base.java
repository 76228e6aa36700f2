package livechat.livevideo.diwalirandomvideocalllive.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import livechat.livevideo.diwalirandomvideocalllive.App;
import livechat.livevideo.diwalirandomvideocalllive.R;
import livechat.livevideo.diwalirandomvideocalllive.api.ApiClient;
import livechat.livevideo.diwalirandomvideocalllive.config.VideoConfig;
import livechat.livevideo.diwalirandomvideocalllive.services.CallService;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.AppServer;

/** Runs the app's server stand-in with two videos and points the app at it. */
public abstract class Base {
    /**
     * Static so one server serves every test in the JVM; it is started only once.
     */
    static AppServer server;
    App app;

    @Before
    public void pointAtServer() throws IOException {
        app = (App) RuntimeEnvironment.getApplication();
        if (server == null) {
            File videos = new File("target/test-videos");
            videos.mkdirs();
            // Zero-filled files of 20000 and 30000 bytes give the two videos different sizes.
            Files.write(new File(videos, "alpha.mp4").toPath(), new byte[20000]);
            Files.write(new File(videos, "beta.mp4").toPath(), new byte[30000]);
            server = new AppServer(videos, 0);
        }
        // The queue lives on from earlier tests, so it is emptied before each one.
        server.queue.clear();
        // The statics are pointed at the server again before each test, because the app reads them
        // when it builds requests.
        ApiClient.BASE_URL = server.url() + "api/";
        VideoConfig.videoListUrl = server.url() + "videos_newly/video_list.php";
        VideoConfig.videoHost = server.url() + "videos_newly/videos/";
    }

    /** Runs the main thread's tasks until done holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Fails the test once ten seconds pass without done holding.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            // Idling runs the callbacks Retrofit posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets background work end and runs what it posted. */
    static void settle() throws InterruptedException {
        // A fixed 300 ms pause rather than a condition; work that takes longer is not waited for.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form post to the server's API, as another phone would send it. */
    static String post(String action, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "api/" + action).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Signs in as a user would, on a phone with this android id; returns once the make-call screen opens. */
    Login_Activity signIn(String androidId) throws InterruptedException {
        // The android id has to be set before the login activity is set up.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        Login_Activity login = Robolectric.setupActivity(Login_Activity.class);
        ((EditText) login.findViewById(R.id.user_name)).setText("Asha");
        login.findViewById(R.id.female).performClick();
        login.findViewById(R.id.ivLetsGO).performClick();
        Intent[] service = new Intent[1];
        waitFor(() -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        // The host's part: a result PendingIntent for the call service to send.
        service[0].putExtra("pending_intent", PendingIntent.getBroadcast(app, 0, new Intent("login"), PendingIntent.FLAG_MUTABLE));
        // Runs the call service by hand, because Robolectric records the start but does not run
        // the service.
        Robolectric.buildService(CallService.class, service[0]).create().startCommand(0, 1);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        waitFor(() -> !broadcasts.isEmpty());
        // Passes on the last broadcast, the one the PendingIntent sent, with 1002 as both request
        // and result code.
        login.onActivityResult(1002, 1002, broadcasts.get(broadcasts.size() - 1));
        waitFor(() -> CallKaro_Activity.class.getName().equals(startedActivity(login)));
        return login;
    }

    /** The next screen the activity opened, past permission requests. */
    static String startedActivity(android.app.Activity activity) {
        Intent next;
        do {
            // Skips intents without a component, such as permission requests.
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent().getClassName();
    }
}
