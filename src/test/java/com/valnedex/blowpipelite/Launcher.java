/*
 * Starts the app with a test Store bound, prints every text on the main screen and draws its decor
 * view into a bitmap written as a PNG. NATIVE graphics mode makes the drawing produce real pixels,
 * and the w360dp-h640dp qualifiers fix the size the view is laid out at.
 */
package com.valnedex.blowpipelite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valnedex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric (mvn test -Dtest=Launcher), with the store's billing stand-in
 * bound as the host's store would be, prints the texts its main screen shows and saves a picture
 * of it to target/blowpipe_main.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launcher {
    @Test
    public void start() throws Exception {
        Blowpipe_main main = TestSupport.startMain(TestSupport.bind(new TestSupport.Store()));
        View root = main.getWindow().getDecorView();
        for (String text : TestSupport.texts(root)) System.out.println(text);

        // The bitmap takes the decor view's laid-out size, which the qualifiers above fix.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws when the target folder does not exist, so this expects to run in
        // the Maven project root.
        try (FileOutputStream out = new FileOutputStream("target/blowpipe_main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/blowpipe_main.png");
    }
}
