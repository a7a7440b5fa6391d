/*
 * Starts the app the way a user would: LauncherActivity runs first, and once it has launched its
 * next activity, that intent starts HomeActivity. The run then prints the action-bar title, every
 * text on the screen and the number of stored stations. It saves the screen as a PNG at 360 by 640
 * dp, extra-high density, drawn with native graphics.
 */
package com.briteria.ter.paca;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.briteria.ter.paca.activity.HomeActivity;
import com.briteria.ter.paca.activity.LauncherActivity;
import com.briteria.ter.paca.model.Station;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Pstart), not part of the test run: starts the app from
 * LauncherActivity against the web service stand-in, then prints HomeActivity and writes its
 * picture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        start(LauncherActivity.class);
        // A one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        Activity home = start(HomeActivity.class, next[0]);
        idle();
        System.out.println("Screen: " + home.getClass().getSimpleName() + " — " + ((HomeActivity) home).getSupportActionBar().getTitle());
        for (String text : texts(home.getWindow().getDecorView())) System.out.println("  " + text);
        System.out.println("Stations stored: " + SQLite.select().from(Station.class).queryList().size());
        System.out.println("Picture: " + screenshot(home, "home"));
    }

    /**
     * Draws the window's decor view into an ARGB bitmap of its laid-out size, writes it as PNG
     * under target/screens (creating the folder when needed) and returns the file. The view must
     * already be laid out, since a zero width or height makes createBitmap throw.
     */
    static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
