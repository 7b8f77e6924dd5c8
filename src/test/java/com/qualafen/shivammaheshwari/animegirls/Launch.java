/*
 * Opens the launcher activity, lets it settle, prints the visible view tree and saves a picture of
 * the window, then repeats that for each screen an optional step opens. show is the shared step:
 * it runs the main looper while real network threads work, then prints and draws. open turns a
 * started intent back into a running activity, which is how a row tap leads to its screen.
 */
package com.qualafen.shivammaheshwari.animegirls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qualafen.shivammaheshwari.animegirls.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher activity, as a person would, prints its views and writes
 * target/screen.png. -Dsearch=text types into the search field; -Dtap=2,0 then taps row 2 of the
 * categories and row 0 of that category's wallpapers, showing each screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity activity = show(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        if (System.getProperty("search") != null) {
            ((EditText) activity.findViewById(R.id.search)).setText(System.getProperty("search"));
            show(activity);
        }
        // Without -Dtap the split yields one empty string, which ends the loop at once. Row
        // numbers count laid-out children, so a row past them gives null and the click throws.
        for (String row : System.getProperty("tap", "").split(",")) {
            if (row.isEmpty()) break;
            int list = activity instanceof MainActivity ? R.id.recycler_view : R.id.anime_recycler_view;
            ((RecyclerView) activity.findViewById(list)).getChildAt(Integer.parseInt(row)).performClick();
            activity = show(open(shadowOf(activity).getNextStartedActivity()));
        }
    }

    private Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component name; asSubclass throws if that name is not
        // an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Activity show(Activity activity) throws Exception {
        // Always runs all 250 rounds, about 5 s of real sleep and 25 s of looper time, since there
        // is no condition to stop early.
        for (int i = 0; i < 250; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Every screen overwrites the same file, so only the last one shown remains; the target
        // directory must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    private void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views without an id carry View.NO_ID, which is -1, so only real ids are turned into
        // resource names.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
