/*
 * Parses one product's JSON text into fields in the constructor; the rest of the class is plain
 * getters and setters. Reading stops at the first missing key or bad value. The catch then marks
 * the object with sku "0" and an error description.
 */
package com.raldeto.rafael.conferenciadecodificaao;

import org.json.JSONObject;

public class ProductInformation {

    private String _sku,_description,_destination,_DUN,_EAN,_volume,_productionLine,_valType,_patternBox,_patternBottle;
    private int _val;

    public ProductInformation(String JSONData) {

        try {
            JSONObject productData = new JSONObject(JSONData);

            _sku = productData.getString("CODIGO");
            _description = productData.getString("DESCRICAO");
            // Only the exact value NAC maps to Nacional; any other EXPNAC value, including
            // lowercase nac, becomes Exportação.
            _destination = (productData.getString("EXPNAC").equals("NAC")) ? "Nacional" : "Exportação";
            _DUN = productData.getString("DUN_CX");
            _EAN = productData.getString("EAN_ZCU");
            _volume = productData.getString("TAMANHO");
            _productionLine = productData.getString("LINHA");
            // The days value arrives as text, so it is trimmed before parsing. For example, " 365
            // " gives 365, while a blank or non-numeric value throws and sends control to the
            // catch.
            _val = Integer.parseInt(productData.getString("VALIDADE_DIAS").trim());
            _patternBox = productData.getString("PADRAOCX");
            _patternBottle = productData.getString("PADRAOFR");
        }catch(Exception e){
            _sku = "0";
            _description = "ERRO AO PEGAR DADOS DA SKU";
        }

    }

    public String get_sku() {
        return _sku;
    }

    public void set_sku(String _sku) {
        this._sku = _sku;
    }

    public String get_description() {
        return _description;
    }

    public void set_description(String _description) {
        this._description = _description;
    }

    public String get_destination() {
        return _destination;
    }

    public void set_destination(String _destination) {
        this._destination = _destination;
    }

    public String get_DUN() {
        return _DUN;
    }

    public void set_DUN(String _DUN) {
        this._DUN = _DUN;
    }

    public String get_EAN() {
        return _EAN;
    }

    public void set_EAN(String _EAN) {
        this._EAN = _EAN;
    }

    public String get_volume() {
        return _volume;
    }

    public void set_volume(String _volume) {
        this._volume = _volume;
    }

    public String get_productionLine() {
        return _productionLine;
    }

    public void set_productionLine(String _productionLine) {
        this._productionLine = _productionLine;
    }

    public int get_val() {
        return _val;
    }

    public void set_val(int _val) {
        this._val = _val;
    }

    public String get_valType() {
        return _valType;
    }

    public void set_valType(String _valType) {
        this._valType = _valType;
    }

    public String get_patternBox() {
        return _patternBox;
    }

    public void set_patternBox(String _patternBox) {
        this._patternBox = _patternBox;
    }

    public String get_patternBottle() {
        return _patternBottle;
    }

    public void set_patternBottle(String _patternBottle) {
        this._patternBottle = _patternBottle;
    }
}
