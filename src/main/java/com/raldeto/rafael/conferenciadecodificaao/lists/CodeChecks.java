/*
 * Holds one checked-code record: a SKU, a production line, the time the check finished and an
 * _index string. The constructor sets all four fields, and each field has a plain getter and
 * setter. CodeChecksAdapter reads the line, SKU and time to fill one list row.
 */
package com.raldeto.rafael.conferenciadecodificaao.lists;

import java.util.Date;

public class CodeChecks {
    private String SKU;
    private String linha;
    private Date checkedTime;
    private String _index;

    /**
     * strLine is stored as linha and finishedTime as checkedTime; no argument is checked, so nulls
     * are kept as given.
     */
    public CodeChecks(String strSKU, String strLine, Date finishedTime, String _index){
        this.SKU = strSKU;
        this.linha = strLine;
        this.checkedTime = finishedTime;
        this._index = _index;
    }

    public String get_index() {
        return _index;
    }

    public void set_index(String _index) {
        this._index = _index;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getLinha() {
        return linha;
    }

    public void setLinha(String linha) {
        this.linha = linha;
    }

    public Date getCheckedTime() {
        return checkedTime;
    }

    public void setCheckedTime(Date checkedTime) {
        this.checkedTime = checkedTime;
    }
}
