/*
 * Tests MainActivity against a CSV seeded before each test, covering the list, the delete menu
 * with its confirmation dialog, and the floating button that starts a pattern scan. The text
 * helper here is also used by CheckDataActivityTest to read a TextView by id.
 */
package com.raldeto.rafael.conferenciadecodificaao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private File csv;
    private MainActivity activity;
    private ListView list;

    @Before
    public void openWithSavedChecks() throws Exception {
        File data = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "data");
        data.mkdirs();
        csv = new File(data, "check_data.csv");
        // Only the third line lacks the four fields index;sku;line;date; the first line has a
        // fifth field and is still listed, so two rows are expected.
        Files.write(csv.toPath(), ("1;1001;L1;01/12/2026 08:30:00;17891234567895\n"
                + "2;1002;L2;02/12/2026 09:00:00\n"
                + "3;1003\n").getBytes());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.ListChecks);
    }

    /**
     * The view found by id must be a TextView, or the cast throws.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSavedChecksSkippingShortLines() {
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second line of the file, so rows keep file order.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("L2", text(row, R.id.txtProductionLine));
        assertEquals("1002", text(row, R.id.txtSKU));
        assertEquals("02/12/2026 09:00:00", text(row, R.id.txtFinishedTime));
    }

    @Test
    public void deleteAsksFirstThenEmptiesFileAndList() {
        shadowOf(activity).clickMenuItem(R.id.delete);
        // Cancel must leave both the file and the list as they were; only OK truncates the file to
        // zero bytes and empties the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(csv.length() > 0);

        shadowOf(activity).clickMenuItem(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals(0, csv.length());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void fabOpensPatternScan() {
        activity.findViewById(R.id.floatingActionButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
        // This extra is what tells ScanActivity that it is reading a pattern.
        assertEquals("scan_pattern", next.getStringExtra("SCAN_TYPE"));
    }
}
