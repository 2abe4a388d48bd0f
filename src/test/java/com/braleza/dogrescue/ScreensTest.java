/*
 * Drives main past the intro with one hledany entry, opens each screen from cards, menu and keys,
 * and checks what appears and that back, up and the close icon return to the list.
 */
package com.braleza.dogrescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 to 7 and 9: the event page, instructions, reset, about, the keys and night mode. */
public class ScreensTest extends AppTestBase {
    /**
     * One counted hledany entry with code e1, so the subtitle reads 1 and its page is e1_320.htm.
     */
    private static final String DOG = "Bobík:Labrador, Praha 4:e1:hledany:";

    @Test
    public void cardTapShowsTheEventsPage() throws Exception {
        showList(DOG);
        endIntro();
        // Child 2 is lblTitle; a tap opens the event page in the WebView over the list.
        card(0).getChildAt(2).performClick();
        assertEquals("HLEDANÝ PES", activity._labelwv3.getObject().getText().toString());
        // labelwv2 takes the red of a hledany entry.
        assertEquals(0xFFFF0000, ((ColorDrawable) activity._labelwv2.getObject().getBackground()).getColor());
        WebView page = activity._webview1.getObject();
        assertTrue(shadowOf(page).wasClearCacheCalled());
        // The URL joins the app host, the DogRescue folder, the entry's code and _320.htm, loaded
        // after the cache is cleared.
        assertEquals("http://www.app-server.example/Android/DogRescue/e1_320.htm", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void xAndBackCloseTheEventsPageAndItsLinksOpenTheBrowser() throws Exception {
        showList(DOG);
        endIntro();
        // Child 1, lblCard, opens the page too, as does child 3 further on.
        card(0).getChildAt(1).performClick();
        WebView page = activity._webview1.getObject();
        // Links inside the page do not load in the WebView: the client returns true and starts an
        // ACTION_VIEW intent for the URL.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.example.org/pes"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.org/pes", browser.getDataString());
        // The close icon detaches the WebView from the layout.
        activity._imageviewx2.getObject().performClick();
        assertNull(page.getParent());
        card(0).getChildAt(3).performClick();
        // Back also closes the page and removes its title label with it.
        key(KeyEvent.KEYCODE_BACK);
        assertNull(activity._webview1.getObject().getParent());
        assertNull(activity._labelwv3.getObject().getParent());
    }

    @Test
    public void infoAndUpgradeCardsAnswerWithTheirMessages() throws Exception {
        showList("Vítejte:Aktuální události:e0:info:", "NOVÁ VERZE:Stáhněte si ji.:13:upgrade:");
        endIntro();
        // Dismisses the new-version dialog the upgrade entry raises as the intro ends, before the
        // taps.
        press(DialogInterface.BUTTON_POSITIVE);
        card(0).getChildAt(2).performClick();
        // An info card answers with a toast ending in the app server's address.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("http://www.app-server.example"));
        // An upgrade card shows the new-version dialog again.
        card(1).getChildAt(2).performClick();
        assertTrue(dialog().isShowing());
        assertEquals("NOVÁ VERZE APLIKACE\nKE STAŽENÍ!", dialogTitle());
    }

    @Test
    public void duringTheIntroTapsAndMenusAskToWait() throws Exception {
        showList(DOG);
        // Without endIntro the intro is still running, so card taps and menu items only toast the
        // wait message and the list stays.
        card(0).getChildAt(2).performClick();
        assertEquals("Ještě moment, prosím...", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        clickMenu("Pes k adopci");
        assertEquals("Ještě moment, prosím...", ShadowToast.getTextOfLatestToast());
        assertEquals("1 událostí", subtitle());
    }

    @Test
    public void instructionPagesAndBackOrUpReturnToTheList() throws Exception {
        showList(DOG);
        endIntro();
        // Each row holds the menu title fragment, the expected subtitle and the asset the page
        // loads.
        String[][] pages = {{"Nahlášení psa", "Nahlášení pejska", "navod1"}, {"Otrávené návnady", "Nahlášení návnady", "navod2"},
            {"Kojná fena", "Hledání kojné feny", "navod3"}, {"Transfuze", "Hledání dárce krve", "navod5"},
            {"Pes k adopci", "Pes k adopci", "navod4"}};
        for (String[] p : pages) {
            clickMenu(p[0]);
            assertEquals(p[1], subtitle());
            assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // The page is the asset's UTF-8 text loaded as data with a base URL, compared in full
            // with the file.
            assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/" + p[2] + ".html")), "UTF-8"),
                    shadowOf(activity._webview1.getObject()).getLastLoadDataWithBaseURL().data);
            key(KeyEvent.KEYCODE_BACK);
            assertEquals("1 událostí", subtitle());
        }
        clickMenu("Transfuze");
        // The bar's up button returns like back and detaches the WebView.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals("1 událostí", subtitle());
        assertNull(activity._webview1.getObject().getParent());
    }

    @Test
    public void resetEventsNeKeepsTheFileAndAnoWritesZero() throws Exception {
        File init = new File(context().getFilesDir(), "fdr_init.txt");
        // Two properties; the reset must change lastFDR and leave lastRun alone.
        Files.write(init.toPath(), "lastFDR=57\nlastRun=1\n".getBytes());
        showList(DOG);
        endIntro();
        clickMenu("Reset událostí");
        // The negative button leaves the file as it was.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("57", read(init).getProperty("lastFDR"));
        clickMenu("Reset událostí");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", read(init).getProperty("lastFDR"));
        assertEquals("1", read(init).getProperty("lastRun"));
        assertEquals("Události jsou resetovány.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutFromTheBarIconAndTheMenuStartsTheReceiverAndBackReturns() throws Exception {
        showList(DOG);
        endIntro();
        int broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        clickMenu("");
        assertEquals("O aplikaci", activity.getSupportActionBar().getTitle());
        assertEquals("FALCO DOG RESCUE", activity._label1.getObject().getText().toString());
        assertEquals("Copyright © 2014-" + Calendar.getInstance().get(Calendar.YEAR) + " Jan Novák\nAll Rights Reserved.",
                activity._label2.getObject().getText().toString());
        assertEquals("Verze 1.2-12", activity._label3.getObject().getText().toString());
        // Opening about sends one broadcast, the receiver's start.
        assertEquals(broadcasts + 1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        key(KeyEvent.KEYCODE_BACK);
        assertEquals("FALCO DOG RESCUE", activity.getSupportActionBar().getTitle());
        assertEquals("1 událostí", subtitle());
        assertNull(activity._label1.getObject().getParent());
        // The same screen also opens from its menu entry.
        clickMenu("O aplikaci");
        assertEquals("O aplikaci", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void menuKeyOpensTheMenuAndBackOnTheListEndsTheApp() throws Exception {
        showList(DOG);
        endIntro();
        key(KeyEvent.KEYCODE_MENU);
        // The menu key opens the toolbar's overflow rather than finishing.
        assertTrue(((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).isOverflowMenuShowing());
        assertFalse(activity.isFinishing());
        // Back on the list, with no page or screen open, finishes the activity.
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nightModeGivesTheCardsTheirDarkColours() throws Exception {
        // Night qualifiers are set before launch so the layout is built with the dark palette.
        RuntimeEnvironment.setQualifiers("+night");
        showList(DOG);
        assertEquals(0xFF000000, ((ColorDrawable) activity._clv1._asview().getObject().getBackground()).getColor());
        // Child 0 is Panel1, whose background is dark grey at night.
        assertEquals(0xFF444444, ((GradientDrawable) card(0).getChildAt(0).getBackground()).getColor().getDefaultColor());
    }

    /**
     * Loads fdr_init.txt as key=value properties so each key is checked regardless of order.
     */
    private static Properties read(File f) throws Exception {
        Properties p = new Properties();
        try (FileReader r = new FileReader(f)) {
            p.load(r);
        }
        return p;
    }
}
