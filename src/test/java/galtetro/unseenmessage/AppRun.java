/*
 * Robolectric run that starts the app as a user would, signs in, waits for the main pager to be
 * laid out and saves each screen as a PNG. The Config qualifiers fix the screen size and density,
 * so the images match from run to run. Native graphics mode makes draw produce real pixels.
 */
package galtetro.unseenmessage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: runs the app from its launcher against the stub server and draws its screens to
 * target/screen-login.png and target/screen-main.png. Not part of the test run:
 * mvn -B test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    /**
     * Draws the window's decor view into a bitmap of its laid-out size and writes it as PNG. PNG
     * is lossless, so the quality value of 100 has no effect.
     */
    private static void draw(Activity activity, String file) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void run() throws Exception {
        AppTestSupport.reset();
        System.out.println("App running against " + AppTestSupport.serverUrl());
        draw(AppTestSupport.launch(), "target/screen-login.png");
        Activity main = AppTestSupport.signIn();
        // A height of zero means layout has not run yet, and the picture would come out blank.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.pager).getHeight() > 0);
        draw(main, "target/screen-main.png");
    }
}
