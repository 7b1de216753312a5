package com.obvitec.bukankhodro;

import android.graphics.Bitmap;
import android.view.View;

import com.obvitec.bukankhodro.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import shopapi.ShopApiServer;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp): starts the shop API stand-in, opens
 * the app on its Home tab, prints the texts the screen shows and writes target/home.png. Its name
 * keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopApiServer server = TestSupport.startServer();
        MainActivity activity = TestSupport.startApp();

        // The decor view covers the whole window, toolbar and tabs included.
        View screen = activity.getWindow().getDecorView();
        for (String text : TestSupport.visibleTexts(screen)) {
            System.out.println(text);
        }
        // NATIVE graphics mode is what makes the drawn pixels real.
        Bitmap bitmap = TestSupport.draw(screen);
        // A relative path, so the file lands under the working directory.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless; the quality value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        // Reached only if nothing above throws.
        server.stop();
    }
}
