/*
 * Serves fdr_seznam.txt entries of the form title:content:code:type and checks the cards, the
 * subtitle count, the intro label and the dialogs main shows for them.
 */
package com.braleza.dogrescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;

/** Job 2: the event list from fdr_seznam.txt, the upgrade entry and the server's errors. */
public class EventListTest extends AppTestBase {
    @Test
    public void listShowsOneCardPerEntryThenTheIntroEnds() throws Exception {
        showList("Bobík:Labrador, Praha 4:e1:hledany:", "Vítejte:Aktuální události:e0:info:", "Rex:Bígl, Brno:e2:adopce:");
        // Only the hledany and adopce entries are counted, so three entries give 2.
        assertEquals("2 událostí", subtitle());
        // Each card lists header, type label and content led by two spaces; an info card shows its
        // own title in place of a type label.
        assertEquals(Arrays.asList("FALCO DOG RESCUE", "HLEDANÝ PES", "  Labrador, Praha 4"), texts(card(0)));
        assertEquals(Arrays.asList("FALCO DOG RESCUE", "Vítejte", "  Aktuální události"), texts(card(1)));
        assertEquals(Arrays.asList("FALCO DOG RESCUE", "PES K ADOPCI", "  Bígl, Brno"), texts(card(2)));
        // Child 3 is lblContent, whose background for the adopce entry is this green.
        assertEquals(0xFF009F3C, ((ColorDrawable) card(2).getChildAt(3).getBackground()).getColor());
        assertNotNull(((ImageView) card(0).getChildAt(4)).getDrawable());
        assertEquals("VÍTEJTE V SYSTÉMU", activity._label1s2.getObject().getText().toString());
        // After these four seconds the intro label is gone; the next three end the intro, so the
        // menu acts instead of asking to wait.
        idle(Duration.ofSeconds(4));
        assertEquals(View.GONE, activity._label1s2.getObject().getVisibility());
        idle(Duration.ofSeconds(3));
        clickMenu("Transfuze");
        assertEquals("Hledání dárce krve", subtitle());
    }

    @Test
    public void newerUpgradeAddsItsCardAndTheNewVersionDialog() throws Exception {
        // Code 13 counts as newer, so its card follows the counted entry without raising the
        // count, and its dialog appears once the intro moves on.
        showList("Bobík:Labrador:e1:hledany:", "NOVÁ VERZE:Stáhněte si ji.:13:upgrade:");
        assertEquals("1 událostí", subtitle());
        assertEquals(Arrays.asList("FALCO DOG RESCUE", "NOVÁ VERZE", "  Stáhněte si ji."), texts(card(1)));
        idle(Duration.ofSeconds(4));
        assertEquals("NOVÁ VERZE APLIKACE\nKE STAŽENÍ!", dialogTitle());
    }

    @Test
    public void upgradeThatIsNotNewerIsLeftOut() throws Exception {
        // Code 12 counts as not newer, so the check is strict: neither a card nor the dialog
        // appears.
        showList("Bobík:Labrador:e1:hledany:", "NOVÁ VERZE:Stáhněte si ji.:12:upgrade:");
        assertNull(card(1));
        idle(Duration.ofSeconds(4));
        assertNull(dialog());
    }

    @Test
    public void serverErrorShowsTheConnectionDialogAndEndsTheIntro() throws Exception {
        // With no entries nothing is served, so the list download fails and the connection-error
        // dialog appears, after which the menu works.
        showList();
        assertEquals("CHYBA PŘIPOJENÍ", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        clickMenu("Kojná fena");
        assertEquals("Hledání kojné feny", subtitle());
    }
}
