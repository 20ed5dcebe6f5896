/*
 * Holds one check record as plain strings: sku, production line, the scanned DUN and EAN values,
 * the box and bottle check results and _re. The full constructor fills every field except _index,
 * which stays null until set_index is called. The empty constructor leaves every field null so it
 * can be filled through the setters. Getters and setters read and write the fields directly, with
 * no checks or conversion.
 */
package com.raldeto.rafael.conferenciadecodificaao;

public class CheckForm {

    /**
     * All eight fields are Strings, including the box and bottle results, so null or empty values
     * are stored exactly as given.
     */
    private String _index,_sku,_productionLine,_scanned_dun,_scanned_ean,_checkedBox,_checkedBottle,_re;

    public CheckForm(String sku, String productionLine, String scanned_dun, String scanned_ean, String checkedBox, String checkedBottle, String re) {
        this._sku = sku;
        this._productionLine = productionLine;
        this._scanned_dun = scanned_dun;
        this._scanned_ean = scanned_ean;
        this._checkedBox = checkedBox;
        this._checkedBottle = checkedBottle;
        this._re = re;
    }

    public CheckForm(){

    }

    public String get_index() {
        return _index;
    }

    public void set_index(String _index) {
        this._index = _index;
    }

    public String get_sku() {
        return _sku;
    }

    public void set_sku(String _sku) {
        this._sku = _sku;
    }

    public String get_productionLine() {
        return _productionLine;
    }

    public void set_productionLine(String _productionLine) {
        this._productionLine = _productionLine;
    }

    public String get_scanned_dun() {
        return _scanned_dun;
    }

    public void set_scanned_dun(String _scanned_dun) {
        this._scanned_dun = _scanned_dun;
    }

    public String get_scanned_ean() {
        return _scanned_ean;
    }

    public void set_scanned_ean(String _scanned_ean) {
        this._scanned_ean = _scanned_ean;
    }

    public String get_checkedBox() {
        return _checkedBox;
    }

    public void set_checkedBox(String _checkedBox) {
        this._checkedBox = _checkedBox;
    }

    public String get_checkedBottle() {
        return _checkedBottle;
    }

    public void set_checkedBottle(String _checkedBottle) {
        this._checkedBottle = _checkedBottle;
    }

    public String get_re() {
        return _re;
    }

    public void set_re(String _re) {
        this._re = _re;
    }
}
