/*
 * Draws an activity's whole window off-screen into an ARGB bitmap of WIDTH by HEIGHT, after
 * TestSupport.layout sizes its view tree to the same dimensions, and saves it as a PNG under
 * target/screens, returning that file.
 */
package store.dpos.com.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import store.dpos.com.TestSupport;

/** Draws an activity's window at 1080x1920 into target/screens/NAME.png (native graphics mode). */
final class ScreenRender {
    static final int WIDTH = 1080, HEIGHT = 1920;

    private ScreenRender() {
    }

    static File render(Activity activity, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        TestSupport.layout(activity.getWindow().getDecorView(), WIDTH, HEIGHT).draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens when it is missing, since FileOutputStream cannot create a
        // missing parent directory; a second render under the same name overwrites the earlier
        // picture.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
