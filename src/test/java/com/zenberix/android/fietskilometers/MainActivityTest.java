/*
 * Robolectric tests that drive MainActivity through its input field, add button, Toolbar menu and
 * reset dialog. Each test first calls start, which seeds the "valmtb" and "valrace" totals in the
 * "service_validation" preferences and then builds the activity. The helpers find views, press
 * buttons and answer dialogs, and assertTotals checks both the shown text and the stored integers.
 */
package com.zenberix.android.fietskilometers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * assertTotals reads this file too, so a total that is shown but never saved still fails.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication()
            .getSharedPreferences("service_validation", Context.MODE_PRIVATE);
    private MainActivity activity;

    /** Stores the two totals, then starts MainActivity as Android would. */
    private void start(int mtb, int race) {
        // commit writes synchronously, so both values are stored before setup runs create, start
        // and resume.
        sp.edit().putInt("valmtb", mtb).putInt("valrace", race).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertTotals(String mtb, String race, String sum) {
        // Joins the three fields into one string so a failure shows them all; for example,
        // start(12, 30) expects "12 30 42".
        assertEquals(mtb + " " + race + " " + sum,
                text(R.id.mtbtotaal) + " " + text(R.id.racetotaal) + " " + text(R.id.totaal));
        // A default of -1 makes a missing key fail instead of passing as 0.
        assertEquals(mtb + " " + race, sp.getInt("valmtb", -1) + " " + sp.getInt("valrace", -1));
    }

    /** Types the km and presses the layout's last view, the button whose onClick is voegtoe. */
    private void addRide(String km) {
        ((EditText) activity.findViewById(R.id.editText)).setText(km);
        // The button is found by position: it is the last child of the Toolbar's parent, so adding
        // a view after it breaks this helper.
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.toolbar).getParent();
        // performClick returns true only when a click handler ran.
        assertTrue(root.getChildAt(root.getChildCount() - 1).performClick());
    }

    /** Chooses an item of the menu that onCreateOptionsMenu put on the Toolbar. */
    private void chooseMenuItem(int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    private void answerReset(int button) {
        chooseMenuItem(R.id.action_delete);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.resetkm), shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        // Runs the queued main-looper work so the button's effect is applied before the totals are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsToolbarAndStoredTotalsWithTheirSum() {
        start(12, 30);
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getLogo());
        assertTotals("12", "30", "42");
    }

    @Test
    public void addRideGoesToTheCheckedTotal() {
        start(12, 30);
        addRide("15");
        // MTB is checked by default here: 12 + 15 = 27, and 27 + 30 = 57.
        assertTotals("27", "30", "57");
        assertEquals("", text(R.id.editText));

        ((RadioButton) activity.findViewById(R.id.radioRace)).setChecked(true);
        addRide("8");
        // With race checked, 30 + 8 = 38, MTB stays 27, and 27 + 38 = 65.
        assertTotals("27", "38", "65");
    }

    @Test
    public void addWithEmptyFieldShowsToastAndChangesNothing() {
        start(12, 30);
        addRide("");
        assertEquals(activity.getString(R.string.vulin), ShadowToast.getTextOfLatestToast());
        assertTotals("12", "30", "42");
    }

    @Test
    public void resetZerosBothTotalsOnlyOnYes() {
        start(12, 30);
        // "No" comes first and "yes" second, each on a fresh dialog, so only the positive button
        // zeros the totals.
        answerReset(DialogInterface.BUTTON_NEGATIVE);
        assertTotals("12", "30", "42");

        answerReset(DialogInterface.BUTTON_POSITIVE);
        assertTotals("0", "0", "0");
    }

    @Test
    public void leaveSendsHomeIntent() {
        start(0, 0);
        chooseMenuItem(R.id.action_exit);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The home intent leaves the activity running, which isFinishing being false confirms.
        assertFalse(activity.isFinishing());
    }
}
