package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnono.videocollage.R;
import com.google.android.material.navigation.NavigationView;

import host.media.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see the README): runs the app as Android would, the manifest's application and
 * its launcher activity, on a phone whose media library holds a few photos and videos made here,
 * with the storage permission granted. It prints what the screen shows and writes a screenshot to
 * target/start-screen.png. Its name does not end in Test, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        long now = System.currentTimeMillis() / 1000;
        media.addPhoto("Camera", now - 300, Color.RED, 640, 480);
        media.addPhoto("Camera", now - 200, Color.GREEN, 480, 640);
        media.addPhoto("Screenshots", now - 100, Color.BLUE, 720, 720);
        media.addVideo("Camera", now - 50);
        media.addVideo("Movies", now - 10);

        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted directly through the Robolectric shadow, so any permission
        // check in the app sees it as granted without asking the user.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher activity: " + launcher.getName());

        // The gallery loads on background threads and posts its result to the main thread.
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        long deadline = System.currentTimeMillis() + 10_000;
        // The loop gives up after 10 s even if no adapter appears; the item count printed later is
        // then 0.
        while ((grid == null || grid.getAdapter() == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            grid = activity.findViewById(R.id.recyclerView);
        }
        // Then the thumbnails, which Glide decodes on its own threads.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        Menu menu = ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            items.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle())
                    .append(menu.getItem(i).isChecked() ? " (checked)" : "");
        }
        System.out.println("Drawer items: " + items);
        System.out.println("Bucket: " + ((TextView) activity.findViewById(R.id.bucketNameView)).getText());
        System.out.println("Items shown: " + (grid == null || grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount()));
        System.out.println("Selected items: " + ((TextView) activity.findViewById(R.id.selectedItemsMessageView)).getText());

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
