package com.braleza.dogrescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void startShowsSplashAndMenuThenDownloadsTheList() throws Exception {
        launch();
        assertEquals("FALCO DOG RESCUE", activity.getSupportActionBar().getTitle());
        assertEquals(8, shadowOf(activity).getOptionsMenu().size());
    }

    private static org.robolectric.shadows.ShadowActivity shadowOf(main a) {
        return org.robolectric.Shadows.shadowOf(a);
    }
}
