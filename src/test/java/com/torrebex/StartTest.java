package com.torrebex;

import com.torrebex.basic.ActivitySplash;
import com.torrebex.home.ActivityHome;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppRunner {

    /** The launcher hands over to home, which shows the listings the server has. */
    @Test
    public void splashHandsOverToHomeWithTheServersListings() {
        open(ActivitySplash.class);
        deviceAt(19.1176, 72.9060);
        ActivityHome home = next(ActivityHome.class);
        waitFor("the home lists", () -> items(home, R.id.home_popularList) > 0 && items(home, R.id.home_spostlightList) > 0);
        String shown = text(home);
        assertTrue(shown, shown.contains("3 BHK Lake View Apartment in Powai"));
        assertTrue(shown, shown.contains(server.store().listing("1").get("title")));
    }
}
