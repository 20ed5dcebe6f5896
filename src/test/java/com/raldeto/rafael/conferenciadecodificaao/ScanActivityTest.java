/*
 * Tests how ScanActivity handles each read by calling onScanned directly with hand-built barcodes,
 * as the camera fragment would. result turns the outcome into either null, when the read was
 * ignored and the screen stays open, or the result intent, after asserting the SUCCESS code. Each
 * test then checks which combinations of value length and barcode format each scan type accepts.
 */
package com.raldeto.rafael.conferenciadecodificaao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    static Barcode barcode(String value, int format) {
        // Only displayValue and format are set; every other field keeps the Barcode default.
        Barcode barcode = new Barcode();
        barcode.displayValue = value;
        barcode.format = format;
        return barcode;
    }

    static ActivityController<ScanActivity> scan(Intent intent) {
        return Robolectric.buildActivity(ScanActivity.class, intent).setup();
    }

    static ActivityController<ScanActivity> scan(String type) {
        return scan(new Intent().putExtra("SCAN_TYPE", type));
    }

    /** O resultado que a leitura devolve, ou null quando ela foi ignorada e a tela segue aberta. */
    static Intent result(ScanActivity activity, String value, int format) {
        activity.onScanned(barcode(value, format));
        // An accepted DUN or EAN read finishes the screen, so isFinishing is what separates
        // accepted reads from ignored ones.
        if (!activity.isFinishing())
            return null;
        assertEquals(CommonStatusCodes.SUCCESS, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void patternNeedsBarThenOpensCheckScreen() {
        ScanActivity activity = scan("scan_pattern").get();
        // A plain QR value with no pattern data is ignored; only the JSON value below opens
        // CheckDataActivity, passing the Barcode on and setting no result.
        activity.onScanned(barcode("1001", Barcode.QR_CODE));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onScanned(barcode("{\"PADRAOCX\":\"L1|DDMMAA\"}", Barcode.QR_CODE));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckDataActivity.class.getName(), next.getComponent().getClassName());
        Barcode sent = next.getParcelableExtra(ScanActivity.BarcodeObject);
        assertEquals("{\"PADRAOCX\":\"L1|DDMMAA\"}", sent.displayValue);
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void dunTakesOnly14CharactersOutsideQrCodes() {
        // A 14-character value is refused inside a QR code, and a 13-character one is refused even
        // in EAN-13 format; only the 14-character ITF read comes back, with its type and value.
        assertNull(result(scan("scan_dun").get(), "17891234567895", Barcode.QR_CODE));
        assertNull(result(scan("scan_dun").get(), "7891234567895", Barcode.EAN_13));
        Intent data = result(scan("scan_dun").get(), "17891234567895", Barcode.ITF);
        assertEquals("scan_dun", data.getStringExtra("SCAN_TYPE"));
        assertEquals("17891234567895", ((Barcode) data.getParcelableExtra(ScanActivity.BarcodeObject)).displayValue);
    }

    @Test
    public void eanTakesOnly13Or8CharactersOutsideQrCodes() {
        assertNull(result(scan("scan_ean").get(), "7891234567895", Barcode.QR_CODE));
        // 14 characters are refused for EAN, while both 8 and 13 are accepted outside QR codes.
        assertNull(result(scan("scan_ean").get(), "17891234567895", Barcode.ITF));
        assertNotNull(result(scan("scan_ean").get(), "78912345", Barcode.EAN_8));
        Intent data = result(scan("scan_ean").get(), "7891234567895", Barcode.EAN_13);
        assertEquals("scan_ean", data.getStringExtra("SCAN_TYPE"));
    }

    @Test
    public void scanTypeHoldsAfterRecreation() {
        ActivityController<ScanActivity> controller = scan("scan_dun");
        // recreate destroys and rebuilds the activity, so the DUN type and its length rule must
        // still apply afterwards.
        controller.recreate();
        assertNotNull(result(controller.get(), "17891234567895", Barcode.ITF));
    }
}
