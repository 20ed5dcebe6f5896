/*
 * Main screen that lists the checks saved in check_data.csv, in the app's external files data
 * folder, and starts new scans. The floating button opens ScanActivity in scan_pattern mode. Each
 * time the screen resumes, getChecks rereads the file through AdicionarChecks and refreshes the
 * shared Checks list and its adapter. The toolbar's delete item asks for confirmation in
 * CustomDeleteDialog; its OK button calls deleteChecks, which rewrites the file and reloads the
 * list.
 */
package com.raldeto.rafael.conferenciadecodificaao;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldeto.rafael.conferenciadecodificaao.lists.CodeChecks;
import com.raldeto.rafael.conferenciadecodificaao.lists.CodeChecksAdapter;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Scanner;

public class MainActivity extends AppCompatActivity {
    public static final String BarcodeObject = "Barcode";

    public ArrayList<CodeChecks> Checks;
    public CodeChecksAdapter adapter;

    // Ao abrir App ///////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.floatingActionButton);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startScan(view);
            }
        });
    }

    // Inicializar botões do aplicativo /////////////////////////////////////////////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_toolbar_option, menu);
        return true;
    }

    // Ações do botões //////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            // Botão voltar /////////////////////////////////////////////////////////////////////////
            case android.R.id.home:
                onBackPressed();
                return true;

            // Botão deletar dados //////////////////////////////////////////////////////////////////
            case R.id.delete:
                // The dialog is non-cancelable, so nothing is deleted until the user taps OK;
                // Cancel only closes it.
                CustomDeleteDialog caixa_de_msg = new CustomDeleteDialog();
                String msg = "As checagens salvas nesse dispositivo serão deletadas, deseja continuar?";
                caixa_de_msg.showDialog(msg);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Pegar dados atualizados do arquivo de checagens //////////////////////////////////////////////
    private void getChecks() {

        ListView lvChecks = findViewById(R.id.ListChecks);
        ArrayList<CodeChecks> _Checks = AdicionarChecks();

        if(this.Checks == null){
            this.Checks = new ArrayList<>();
        }

        // The list is cleared and refilled in place instead of being replaced by _Checks. This
        // keeps the adapter bound to the list it was given, so notifyDataSetChanged is enough to
        // redraw.
        this.Checks.clear();
        this.Checks.addAll(_Checks);

        if(this.adapter == null){
            this.adapter = new CodeChecksAdapter(this,this.Checks);
            lvChecks.setAdapter(this.adapter);
        }else{
            this.adapter.notifyDataSetChanged();
        }
    }

    // Função para ler QR Code de padrão ////////////////////////////////////////////////////////////
    private void startScan(View view) {
        Intent intent = new Intent(this, ScanActivity.class);
        // ScanActivity reads this extra to decide which barcodes it accepts; scan_pattern makes it
        // open CheckDataActivity when a code contains '|'.
        intent.putExtra("SCAN_TYPE", "scan_pattern");
        startActivity(intent);
    }

    // Delete dados do arquivo csv
    public void deleteChecks(){
        Context c = getApplicationContext();
        File pathData = new File(c.getExternalFilesDir(null), "data");
        // With no data folder there is no file to clear, and the list is left as it is.
        if (!pathData.exists())
            return;

        String filename = "check_data.csv";
        File _f = new File(pathData, filename);
        // Passes an empty string and false to FileManager.writeToFile for check_data.csv.
        // getChecks then rereads the file, so the list matches whatever the file now holds.
        FileManager.writeToFile("", _f, false);

        getChecks();
    }

    // Adicionar leituras salvas
    private ArrayList<CodeChecks> AdicionarChecks() {
        ArrayList<CodeChecks> ChecksList = new ArrayList<CodeChecks>();

        Context c = getApplicationContext();
        File pathData = new File(c.getExternalFilesDir(null), "data");
        // A missing data folder yields an empty list, which getChecks shows as no checks.
        if (!pathData.exists())
            return ChecksList;

        String filename = "check_data.csv";
        File _f = new File(pathData, filename);

        String text = FileManager.readFromFile(_f);
        Scanner s = new Scanner(text);

        while (s.hasNextLine()) {
            String line = s.nextLine();
            // split drops trailing empty fields, so 'a;b;c;' gives three fields and is skipped,
            // while 'a;b;c;d;e' gives five and the fifth is ignored.
            String[] param = line.split(";");

            if (param.length >= 4) {
                // If field 3 fails to parse, dataChecked keeps the current time set just below, so
                // the check still appears, dated at the moment of loading.
                @SuppressLint("SimpleDateFormat") DateFormat date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                Date dataChecked = new Date();

                try {
                    dataChecked = date.parse(param[3]);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Field 0 goes last to the constructor and fields 1 and 2 go first, so the file's
                // column order differs from the parameter order.
                CodeChecks chk = new CodeChecks(param[1], param[2], dataChecked, param[0]);
                ChecksList.add(chk);
            }
        }
        s.close();

        return ChecksList;
    }

    // Ao retornar pra Main activity
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, so the list reflects
        // check_data.csv as it is at that moment.
        getChecks();
    }

    /// Caixa de confirmação para deletar dados ///////////////////////////////////////////////////
    private class CustomDeleteDialog {
        private Dialog dialog;

        public void showDialog(String msg){
            dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_delete_dialog);

            TextView text = dialog.findViewById(R.id.text_dialog);
            text.setText(msg);

            Button dialogButtonOk = dialog.findViewById(R.id.btn_dialog_ok);
            dialogButtonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteChecks();
                    dialog.dismiss();
                }
            });

            Button dialogButtonCancel = dialog.findViewById(R.id.btn_dialog_cancel);
            dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

}
