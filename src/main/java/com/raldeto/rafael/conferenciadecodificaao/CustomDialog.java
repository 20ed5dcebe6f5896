/*
 * Shows a message in a title-less dialog, built from custom_error_dialog, that the user can only
 * leave through its button. The activity and the close flag are fixed at construction. Each
 * showDialog call builds a new dialog; its button handler dismisses it and, when the flag is true,
 * also finishes the activity.
 */
package com.raldeto.rafael.conferenciadecodificaao;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

// Classe usada para criar uma caixa de mensagem customizada
public class CustomDialog {
    private Activity mActivity;
    private Boolean closeActivity;
    /**
     * Kept so btnOkClick can dismiss the dialog built by the latest showDialog call.
     */
    private Dialog dialog;

    // Construtor da classe /////////////////////////////////////////////////////////////////////////
    public CustomDialog(Activity a, Boolean close){
        this.mActivity = a;
        this.closeActivity = close;
    }

    // Função para apresentar a caixa de mensagem ///////////////////////////////////////////////////
    public void showDialog(String msg){
        dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_error_dialog);

        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(msg);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOkClick(v);
            }
        });
        dialog.show();
    }

    public void btnOkClick(View v){
        dialog.dismiss();
        if (closeActivity)
            mActivity.finish();
    }
}
