/*
 * Mutable holder for an enabled flag, a label and a count. A fresh instance starts disabled, with
 * a null label and a count of zero.
 */
package com.ixrivo.szlife.model.data;

public class ItemState {
    private boolean enabled;
    private String label;
    private int count;

    public String getLabel() {
        return this.label;
    }
    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

}
