/*
 * Robolectric tests that drive the check screen through the same activity hand-offs the app uses.
 * open runs a ScanActivity pattern scan and builds CheckDataActivity from the intent it started.
 * scanInto clicks a read button, runs ScanActivity on the for-result intent and feeds its result
 * back. dialogText and csv read the latest dialog and the shared CSV that CheckDataActivity writes
 * and MainActivity lists, so the last test checks both screens against one file.
 */
package com.raldeto.rafael.conferenciadecodificaao;

import static com.raldeto.rafael.conferenciadecodificaao.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckDataActivityTest {
    /**
     * The DUN has 14 characters and the EAN 13, the lengths ScanActivity accepts for each type, so
     * they pass the scan and then match PATTERN.
     */
    static final String DUN = "17891234567895", EAN = "7891234567895";
    /**
     * VALIDADE_DIAS is padded with spaces and EXPNAC is uppercase NAC; the first test checks that
     * the screen shows 365 and Nacional for them.
     */
    static final String PATTERN = "{\"CODIGO\":\"1001\",\"DESCRICAO\":\"Suco de Uva\",\"EXPNAC\":\"NAC\","
            + "\"DUN_CX\":\"" + DUN + "\",\"EAN_ZCU\":\"" + EAN + "\",\"TAMANHO\":\"1L\",\"LINHA\":\"L1\","
            + "\"VALIDADE_DIAS\":\" 365 \",\"PADRAOCX\":\"L1|DDMMAA\",\"PADRAOFR\":\"L1|HHMM\"}";

    /** Abre a checagem como o app faz: pela leitura do QR Code de padrão. */
    static CheckDataActivity open(String pattern) {
        ScanActivity scan = ScanActivityTest.scan("scan_pattern").get();
        scan.onScanned(ScanActivityTest.barcode(pattern, Barcode.QR_CODE));
        // setup takes the activity through create, start and resume, so onCreate has parsed the
        // pattern before the caller looks at the screen.
        return Robolectric.buildActivity(CheckDataActivity.class, shadowOf(scan).getNextStartedActivity())
                .setup().get();
    }

    /** Lê um código na tela de leitura que o botão abre e devolve o resultado dela à checagem. */
    static void scanInto(CheckDataActivity check, int button, String value) {
        check.findViewById(button).performClick();
        // This pops the request that startScan made; its intent still carries SCAN_TYPE, so the
        // ScanActivity built from it applies the DUN or EAN rule and echoes the type back.
        ShadowActivity.IntentForResult request = shadowOf(check).getNextStartedActivityForResult();
        ScanActivity scan = ScanActivityTest.scan(request.intent).get();
        // CODE_128 is not a QR format, so only the length rule decides whether the value is taken.
        scan.onScanned(ScanActivityTest.barcode(value, Barcode.CODE_128));
        // receiveResult calls onActivityResult with exactly what ScanActivity set, including its
        // result code and intent.
        shadowOf(check).receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_dialog);
    }

    static File csv() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "data/check_data.csv");
    }

    @Test
    public void showsProductOrErrorThatClosesScreen() {
        String shown = text(open(PATTERN).getWindow().getDecorView(), R.id.txtProduct);
        assertTrue(shown, shown.contains("SKU: 1001\nDescrição: Suco de Uva\nDestino: Nacional"));
        assertTrue(shown, shown.contains("Validade: 365 dias\nDUN: " + DUN));

        // A pattern the product parser rejects opens only the error dialog, whose OK must finish
        // the screen.
        Activity bad = open("{\"CODIGO\":\"1|2\"}");
        assertEquals("ERRO AO PEGAR DADOS DA SKU", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertTrue(bad.isFinishing());
    }

    @Test
    public void productInformationRules() {
        // Only the exact uppercase NAC maps to Nacional, and lowercase nac falls to Exportação;
        // renaming the LINHA key makes the whole parse fail, marked by SKU 0.
        assertEquals("Exportação", new ProductInformation(PATTERN.replace("\"NAC\"", "\"nac\"")).get_destination());
        assertEquals("0", new ProductInformation(PATTERN.replace("\"LINHA\"", "\"LINE\"")).get_sku());
    }

    @Test
    public void scanResultsFillTheirFieldsAndCancelChangesNothing() {
        CheckDataActivity check = open(PATTERN);
        check.findViewById(R.id.btnReadDUN).performClick();
        // Going back from the scanner arrives as RESULT_CANCELED with no intent, and the DUN field
        // must stay empty.
        shadowOf(check).receiveResult(shadowOf(check).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("", text(check.getWindow().getDecorView(), R.id.txtScannedDUN));

        scanInto(check, R.id.btnReadDUN, DUN);
        // An 8-character EAN is accepted by the scanner and displayed as read; its mismatch with
        // the SKU is only caught on save.
        scanInto(check, R.id.btnReadEAN, "78912345");
        assertEquals(DUN, text(check.getWindow().getDecorView(), R.id.txtScannedDUN));
        assertEquals("78912345", text(check.getWindow().getDecorView(), R.id.txtScannedEAN));
    }

    @Test
    public void saveRefusesMissingReOrCodesThatDontMatch() {
        CheckDataActivity check = open(PATTERN);
        scanInto(check, R.id.btnReadDUN, DUN);
        scanInto(check, R.id.btnReadEAN, EAN);
        check.findViewById(R.id.btnSave).performClick();
        // Both codes match here, so the empty RE is the only reason for the refusal.
        assertEquals("Informe o RE do conferente.", dialogText());

        ((EditText) check.findViewById(R.id.edtRE)).setText("4512");
        // Rescanning replaces the good DUN; the refusal quotes the read value, keeps the screen
        // open and, since it returns before any file access, never creates the CSV.
        scanInto(check, R.id.btnReadDUN, "17891234567000");
        check.findViewById(R.id.btnSave).performClick();
        assertTrue(dialogText().contains("17891234567000"));
        assertFalse(check.isFinishing());
        assertFalse(csv().exists());
    }

    @Test
    public void goodSaveAppendsNextIndexAndMainListsIt() throws Exception {
        csv().getParentFile().mkdirs();
        Files.write(csv().toPath(), "1;1002;L2;02/12/2026 09:00:00\n".getBytes());

        CheckDataActivity check = open(PATTERN);
        scanInto(check, R.id.btnReadDUN, DUN);
        scanInto(check, R.id.btnReadEAN, EAN);
        // Only the box checkbox is toggled, hence true;false in the expected line.
        check.findViewById(R.id.chkBox).performClick();
        ((EditText) check.findViewById(R.id.edtRE)).setText("4512");
        check.findViewById(R.id.btnSave).performClick();

        List<String> lines = Files.readAllLines(csv().toPath());
        assertEquals(2, lines.size());
        // The timestamp is matched by shape only, since it comes from the current clock.
        assertTrue(lines.get(1), lines.get(1).matches(
                "2;1001;L1;\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d;" + DUN + ";" + EAN + ";true;false;4512"));
        Dialog saved = ShadowDialog.getLatestDialog();
        saved.findViewById(R.id.btn_dialog).performClick();
        assertTrue(check.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.ListChecks);
        // Position 1 holds the new record because MainActivity lists lines in file order, after
        // the seeded one.
        assertEquals("1001", text(list.getAdapter().getView(1, null, list), R.id.txtSKU));
    }
}
