/*
 * Runs one screen under Robolectric at a 360 by 640 dp mdpi configuration: after
 * StandInServer.start() and the granting of the manifest's permissions, the screen chosen by the
 * screen property is set up, settle() repeatedly runs the services it starts and drains the main
 * looper, and the screen, with any showing dialog on top, is drawn into a PNG under target while
 * its visible text is printed.
 */
package com.mivorio.dev65728.app201615;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in Robolectric as a device would: the manifest's launcher activity, or the
 * screen named by -Dscreen=ClassName, with the stand-in server running. It grants the manifest's permissions, runs each service a
 * screen starts, then writes target/screen-NAME.png and prints the text that shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        final Application app = RuntimeEnvironment.getApplication();
        final String pkg = app.getPackageName();
        final PackageInfo info = app.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
        // Every permission the manifest requests is granted up front, so screens that check
        // permissions behave as if the user had allowed them.
        shadowOf(app).grantPermissions(info.requestedPermissions);

        final String screen = System.getProperty("screen", "");
        // An empty or unset screen property uses the launcher intent; otherwise the name is taken
        // relative to the package, so -Dscreen=About15299 opens the class About15299 in the app's
        // package.
        final Intent intent = screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent().setClassName(app, pkg + "." + screen);
        @SuppressWarnings("unchecked")
        final Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume until it is visible and laid
        // out, so the decor view has a size to draw at.
        final Activity activity = Robolectric.buildActivity(type, intent).setup().get();

        settle(app);
        final String name = activity.getClass().getSimpleName();
        final View decor = activity.getWindow().getDecorView();
        final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // A dialog that shows is drawn over the screen, centred.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final View dialogDecor = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogDecor != null) {
            // On the 360 pixel wide mdpi screen, a dialog 300 pixels wide is shifted right by (360
            // - 300) / 2 = 30 pixels.
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        final File png = new File("target/screen-" + name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + name + " (" + activity.getTitle() + "), picture: " + png.getAbsolutePath());
        print(decor);
        if (dialogDecor != null) {
            System.out.println("Dialog:");
            print(dialogDecor);
        }
    }

    /**
     * Runs started services and lets the main looper and the loaders' threads finish their work.
     */
    private static void settle(Application app) throws Exception {
        // At most 20 rounds; the break needs round > 3 and no service run in that round, so at
        // least five rounds always pass.
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            boolean ran = false;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                run(started);
                ran = true;
            }
            // The real sleep lets background threads post their results, and idleFor advances the
            // main looper's clock by 100 ms so delayed messages run too.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            shadowOf(Looper.getMainLooper()).idle();
            if (!ran && round > 3) {
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void run(Intent intent) throws Exception {
        final Class<?> type = Class.forName(intent.getComponent().getClassName());
        // An IntentService has its intent handled directly; any other service gets onStartCommand
        // with flags 0 and start id 1, and both are destroyed afterwards.
        if (IntentService.class.isAssignableFrom(type)) {
            Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent().destroy();
        } else {
            Robolectric.buildService((Class<? extends Service>) type, intent).create().startCommand(0, 1).destroy();
        }
        System.out.println("Ran service " + type.getSimpleName());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            final CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        } else if (view instanceof WebView) {
            // A web view's content is not text, so the last URL it loaded is printed instead.
            System.out.println("  [web page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
