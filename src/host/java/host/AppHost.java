package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;

import numverify.NumverifyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of starting the app (not a test): Robolectric creates the application, this
 * starts the launcher activity that the manifest names, opens each activity the app starts, runs
 * the main looper until the screen settles, prints the screen's visible texts and saves a
 * screenshot to target/screen.png. When numverify.url names this machine, the numverify stand-in
 * serves the number lookup on that port while the app runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        // Only a loopback host in numverify.url starts a local server, on that URI's port.
        URI numverify = URI.create(System.getProperty("numverify.url", ""));
        boolean local = "127.0.0.1".equals(numverify.getHost()) || "localhost".equals(numverify.getHost());
        HttpServer server = local ? NumverifyServer.start(numverify.getPort()) : null;
        if (server != null) {
            System.out.println("numverify stand-in: " + numverify);
        }
        try {
            run();
        } finally {
            // Runs even when run throws, so the port is freed.
            if (server != null) {
                server.stop(0);
            }
        }
    }

    private void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = null;
        // Follows at most 50 screens, giving each up to 40 virtual seconds to start another; the
        // last one built is the screen reported.
        for (int step = 0; step < 50 && intent != null; step++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            // Virtual time passes in steps until the app starts no further screen.
            for (int second = 0; second < 40 && intent == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // Taking the next started intent removes it from the record, so each one is
                // followed once.
                intent = shadowOf(app).getNextStartedActivity();
            }
            // An intent with no component names no class to build, so following stops here.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("(the app asked the system for " + intent + ")");
                intent = null;
            }
        }
        System.out.println("Screen: " + top.getClass().getName());
        printTexts(top.getWindow().getDecorView());

        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, whose target folder must already exist.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Depth first in child order. A view that is not shown skips its whole subtree, and empty
     * texts print nothing.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
