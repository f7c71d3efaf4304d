package com.torrebex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.torrebex.home.ActivityHome;

import org.junit.Test;

/**
 * The start (README): what Android does when the user taps the app's icon. The Application is
 * created, the manifest's launcher activity opens and hands over to home; the device allows
 * location and knows where it is; home loads its lists from the server. Prints what each screen
 * shows and saves a picture of each under target/screens/.
 */
public class StartApp extends AppRunner {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo launcher = app().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity splash = open(type, launch.setClassName(app(), launcher.activityInfo.name));
        show(splash, "1-splash");

        deviceAt(18.5204, 73.8567);
        ActivityHome home = next(ActivityHome.class);
        waitFor("the home lists", () -> items(home, R.id.home_popularList) > 0 && items(home, R.id.home_spostlightList) > 0);
        show(home, "2-home");
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        System.out.print(text(activity));
        screenshot(activity, name);
        System.out.println("(picture: target/screens/" + name + ".png)");
    }
}
