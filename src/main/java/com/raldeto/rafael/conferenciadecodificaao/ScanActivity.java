/*
 * Receives barcodes from the BarcodeReader listener and acts on them according to the scan type it
 * was started with. The type comes from the SCAN_TYPE intent extra, or from saved state after
 * recreation, and is saved again in onSaveInstanceState. Each scanned code goes through
 * CheckBarCode. A pattern code opens CheckDataActivity, a matching DUN or EAN code is sent back to
 * the caller as a result, and any other code is ignored.
 */
package com.raldeto.rafael.conferenciadecodificaao;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import info.androidhive.barcode.BarcodeReader;

import java.util.List;

public class ScanActivity extends AppCompatActivity implements BarcodeReader.BarcodeReaderListener{
    public static final String BarcodeObject = "Barcode";

    private String ScanType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                this.ScanType= null;
            } else {
                this.ScanType= extras.getString("SCAN_TYPE");
            }
        } else {
            // After recreation the saved value takes precedence over the intent, so the mode
            // survives a configuration change.
            this.ScanType= (String) savedInstanceState.getSerializable("SCAN_TYPE");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("SCAN_TYPE", this.ScanType);
    }

    @Override
    public void onScanned(Barcode barcode) {
        CheckBarCode(barcode);
    }

    @Override
    public void onScannedMultiple(List<Barcode> barcodes) {

    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

    }

    @Override
    public void onScanError(String errorMessage) {

    }

    @Override
    public void onCameraPermissionDenied() {

    }

    // Verificação de barcode baseado no tipo de algoritmo ///////////////////////////////////////////
    public void CheckBarCode(Barcode barcode) {

        switch (this.ScanType) {

            // padrão ///////////////////////////////////////////////////////////////////////////////
            case "scan_pattern": {
                // A pattern code is recognized only by containing '|', in any barcode format;
                // codes without it are ignored.
                if (barcode.displayValue.contains("|")) {
                    OnPatternScaned(barcode);
                    return;
                }
                break;
            }

            // DUN //////////////////////////////////////////////////////////////////////////////////
            case "scan_dun": {
                // se não for QR code verificar
                if (barcode.format != Barcode.QR_CODE) {
                    // Only non-QR codes of exactly 14 characters count as DUN, so a 13-digit EAN
                    // read in this mode is ignored.
                    if (barcode.displayValue.length() == 14)
                        OnDUNScaned(barcode);
                }
                break;
            }

            // EAN //////////////////////////////////////////////////////////////////////////////////
            case "scan_ean": {
                // se não for QR code verificar
                if (barcode.format != Barcode.QR_CODE) {
                    // Lengths 13 and 8 are accepted, so both EAN-13 and EAN-8 codes pass, while a
                    // 14-character DUN is ignored here.
                    if (barcode.displayValue.length() == 13 || barcode.displayValue.length() == 8)
                        OnEANScaned(barcode);
                }
                break;
            }
        }
    }

    // Função executada quando a função de padrão é detectada //////////////////////////////////////
    public void OnPatternScaned(Barcode barcode) {
        Intent data = new Intent(this,CheckDataActivity.class);
        // The whole Barcode goes into the extras, which works because it is Parcelable.
        data.putExtra(BarcodeObject,barcode);
        startActivity(data);
        // Finishing here means leaving CheckDataActivity returns to the screen below, not to the
        // scanner.
        finish();
    }

    // Função executada quando a função de dun é detectada //////////////////////////////////////
    public void OnDUNScaned(Barcode barcode) {
        Intent data = new Intent();
        data.putExtra(BarcodeObject, barcode);
        data.putExtra("SCAN_TYPE", "scan_dun");
        // The caller gets the barcode under BarcodeObject and the mode under SCAN_TYPE, with
        // CommonStatusCodes.SUCCESS as the result code, so it can tell a DUN reply from an EAN
        // reply.
        setResult(CommonStatusCodes.SUCCESS, data);
        finish();
    }

    // Função executada quando a função de ean é detectada //////////////////////////////////////
    public void OnEANScaned(Barcode barcode) {
        Intent data = new Intent();
        data.putExtra(BarcodeObject, barcode);
        data.putExtra("SCAN_TYPE", "scan_ean");
        setResult(CommonStatusCodes.SUCCESS, data);
        finish();
    }
}
