package com.elririo.coronago;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import com.elririo.coronago.DashBoard.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Backend;

/**
 * Starts the app as a device would (not a test): the backend stand-in on a loopback port, the
 * backend.url setting pointed at it, then MainActivity under Robolectric, and saves its first
 * screen as target/dashboard.png.
 * Run: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /**
     * The host's part, as on a device: Retrofit posts its callbacks to the main looper only on
     * "Dalvik", and a device has an ANDROID_ID, which the app sends when it reads no IMEI.
     */
    public static Backend boot() throws IOException {
        System.setProperty("java.vm.name", "Dalvik");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Backend backend = new Backend();
        System.setProperty("backend.url", backend.url());
        return backend;
    }

    @Test
    public void launch() throws IOException {
        Backend backend = boot();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/dashboard.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Backend stand-in at " + backend.url() + "; the first screen is saved as " + png);
        backend.stop();
    }
}
