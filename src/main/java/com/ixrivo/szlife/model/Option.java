/*
 * Bean for a label and value pair with a sort order; value has a setter but no getter.
 */
package com.ixrivo.szlife.model;

public class Option {

    private String label;
    private int sortOrder;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the raw sortOrder; ties and negative values are kept as set.
     */
    public int getSortOrder() {
        return sortOrder;
    }
}
