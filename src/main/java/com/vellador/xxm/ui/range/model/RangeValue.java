/*
 * Keeps only the date string and the Long id given to the constructor; getTimestamp returns the id
 * and getLabel returns the date.
 */
package com.vellador.xxm.ui.range.model;

public class RangeValue {

    private String timestamp;
    private Long label;

    public RangeValue(String type,String date,Integer count,Long id) {
        this.timestamp = date;
        this.label = id;
    }

    public Long getTimestamp() {
        return this.label;
    }

    public String getLabel() {
        return this.timestamp;
    }
}
