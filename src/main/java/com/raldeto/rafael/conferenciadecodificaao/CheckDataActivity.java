/*
 * Shows the SKU data carried by a scanned pattern QR code, lets the operator scan the box DUN and
 * the bottle EAN, and appends a check record to a CSV file once both codes match the SKU. onCreate
 * parses the barcode passed in the intent into the product field, which saveCheck later compares
 * against. Each read button opens ScanActivity for a result, and onActivityResult writes the
 * returned value into the matching text view. saveCheck validates the input, counts the existing
 * lines to number the record, then appends one semicolon-separated line through FileManager.
 */
package com.raldeto.rafael.conferenciadecodificaao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import java.io.File;
import java.util.Date;
import java.util.Scanner;

public class CheckDataActivity extends AppCompatActivity {
    /**
     * One request code serves both scans; onActivityResult never checks it and tells DUN from EAN
     * by the SCAN_TYPE extra that comes back in the result.
     */
    private static final int SCAN_REQUEST = 1;

    /**
     * Parsed once in onCreate and read by saveCheck for the SKU, the production line, and the DUN
     * and EAN that the scans must equal.
     */
    private ProductInformation product;
    /**
     * These hold the last scanned codes; an empty text means that code has not been read yet,
     * which saveCheck refuses.
     */
    private TextView txtScannedDUN, txtScannedEAN;
    private CheckBox chkBox, chkBottle;
    private EditText edtRE;

    // Ao abrir a tela de checagem //////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_data);

        txtScannedDUN = findViewById(R.id.txtScannedDUN);
        txtScannedEAN = findViewById(R.id.txtScannedEAN);
        chkBox = findViewById(R.id.chkBox);
        chkBottle = findViewById(R.id.chkBottle);
        edtRE = findViewById(R.id.edtRE);

        // O QR Code de padrão traz os dados da SKU em JSON
        Barcode barcode = getIntent().getParcelableExtra(ScanActivity.BarcodeObject);
        product = new ProductInformation(barcode.displayValue);

        // SKU "0" indica que os dados não puderam ser lidos: o OK da mensagem fecha a tela
        if (product.get_sku().equals("0")) {
            new CustomDialog(this, true).showDialog(product.get_description());
            // Returning here skips filling txtProduct, so only the error dialog is shown.
            return;
        }

        TextView txtProduct = findViewById(R.id.txtProduct);
        txtProduct.setText("SKU: " + product.get_sku()
                + "\nDescrição: " + product.get_description()
                + "\nDestino: " + product.get_destination()
                + "\nVolume: " + product.get_volume()
                + "\nLinha: " + product.get_productionLine()
                + "\nValidade: " + product.get_val() + " dias"
                + "\nDUN: " + product.get_DUN()
                + "\nEAN: " + product.get_EAN()
                + "\nPadrão da caixa: " + product.get_patternBox()
                + "\nPadrão da garrafa: " + product.get_patternBottle());
    }

    // Botões de leitura do DUN da caixa e do EAN da garrafa ////////////////////////////////////////
    public void readDUN(View v) {
        startScan("scan_dun");
    }

    public void readEAN(View v) {
        startScan("scan_ean");
    }

    private void startScan(String scanType) {
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("SCAN_TYPE", scanType);
        // The type goes out as an extra so that ScanActivity can apply the matching code rules and
        // send the type back with the result.
        startActivityForResult(intent, SCAN_REQUEST);
    }

    // Retorno da leitura ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SUCCESS tem o mesmo valor de RESULT_CANCELED: o voltar chega sem dados e é ignorado
        if (resultCode != CommonStatusCodes.SUCCESS || data == null)
            return;

        Barcode barcode = data.getParcelableExtra(ScanActivity.BarcodeObject);
        // A missing or unknown type matches neither branch, so both fields stay as they were;
        // calling equals on the constant also keeps a null type from throwing.
        String scanType = data.getStringExtra("SCAN_TYPE");
        if ("scan_dun".equals(scanType))
            txtScannedDUN.setText(barcode.displayValue);
        else if ("scan_ean".equals(scanType))
            txtScannedEAN.setText(barcode.displayValue);
    }

    // Salvar checagem no arquivo csv ///////////////////////////////////////////////////////////////
    public void saveCheck(View v) {
        // RE is trimmed, so one made only of spaces counts as empty; the scanned codes are taken
        // as shown, with no trimming.
        String re = edtRE.getText().toString().trim();
        String dun = txtScannedDUN.getText().toString();
        String ean = txtScannedEAN.getText().toString();

        String msg = null;
        // Checks run in this order and only the first failure is reported: with RE empty and a
        // wrong DUN, the operator sees only the RE message.
        if (re.isEmpty())
            msg = "Informe o RE do conferente.";
        else if (dun.isEmpty())
            msg = "Leia o DUN da caixa.";
        else if (ean.isEmpty())
            msg = "Leia o EAN da garrafa.";
        else if (!dun.equals(product.get_DUN()))
            msg = "O DUN lido (" + dun + ") não confere com o DUN da SKU (" + product.get_DUN() + ").";
        else if (!ean.equals(product.get_EAN()))
            msg = "O EAN lido (" + ean + ") não confere com o EAN da SKU (" + product.get_EAN() + ").";

        if (msg != null) {
            // Validation failures return before any folder or file is touched, so a refused save
            // leaves no CSV behind.
            new CustomDialog(this, false).showDialog(msg);
            return;
        }

        CheckForm form = new CheckForm(product.get_sku(), product.get_productionLine(), dun, ean,
                String.valueOf(chkBox.isChecked()), String.valueOf(chkBottle.isChecked()), re);

        File pathData = new File(getExternalFilesDir(null), "data");
        // Creates the data folder on the first save so the append below has a parent directory.
        if (!pathData.exists())
            pathData.mkdirs();
        File _f = new File(pathData, "check_data.csv");

        // O índice é o número de registros já salvos mais um
        int records = 0;
        Scanner s = new Scanner(FileManager.readFromFile(_f));
        while (s.hasNextLine()) {
            s.nextLine();
            records++;
        }
        s.close();
        form.set_index(String.valueOf(records + 1));

        // Os quatro primeiros campos são os que a MainActivity lê: índice;sku;linha;data
        @SuppressLint("SimpleDateFormat") DateFormat date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // The line ends with a newline so the next save counts it as one record; the checkboxes go
        // out as true or false, giving for example ...;true;false;4512 when the box is checked and
        // the bottle is not.
        String line = form.get_index() + ";" + form.get_sku() + ";" + form.get_productionLine() + ";"
                + date.format(new Date()) + ";" + form.get_scanned_dun() + ";" + form.get_scanned_ean() + ";"
                + form.get_checkedBox() + ";" + form.get_checkedBottle() + ";" + form.get_re() + "\n";
        // Append mode keeps earlier records, and the stream creates the file if it does not exist
        // yet.
        FileManager.writeToFile(line, _f, true);

        // Passing true, as for the SKU error in onCreate, makes this dialog's OK close the screen
        // after a successful save.
        new CustomDialog(this, true).showDialog("Checagem salva com sucesso!");
    }
}
