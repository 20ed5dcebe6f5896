/*
 * Turns a list of CodeChecks into list rows. The same list is passed to ArrayAdapter, which uses
 * it for the item count, and is also kept in elementos. getView reads the item at each position
 * from elementos to fill the row's line, SKU and formatted check time.
 */
package com.raldeto.rafael.conferenciadecodificaao.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldeto.rafael.conferenciadecodificaao.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CodeChecksAdapter extends ArrayAdapter<CodeChecks> {
    private final Context context;
    private final ArrayList<CodeChecks> elementos;

    public CodeChecksAdapter(Context context, ArrayList<CodeChecks> elementos){
        super(context, R.layout.list_checked_codes, elementos);
        this.context = context;
        this.elementos = elementos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call with attachToRoot false, because the list view adds
        // the returned row to parent itself.
        View rowView = inflater.inflate(R.layout.list_checked_codes, parent, false);

        TextView txtLine = rowView.findViewById(R.id.txtProductionLine);
        TextView txtSKU = rowView.findViewById(R.id.txtSKU);
        TextView txtCheckedDate = rowView.findViewById(R.id.txtFinishedTime);
        txtLine.setText(elementos.get(position).getLinha());
        txtSKU.setText(elementos.get(position).getSKU());

        // The pattern gives a two-digit day and month, a four-digit year and 24-hour time with
        // seconds, using the device's default locale and time zone.
        SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String data = formatDate.format(elementos.get(position).getCheckedTime());
        txtCheckedDate.setText(data);

        return rowView;
    }

}
