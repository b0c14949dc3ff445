/*
 * Plain bean holding an origin tag, a name, a note and a code. There is only the default
 * constructor, so every field stays null until its setter is called.
 */
package com.ixrivo.szlife.model.data;

public class ItemDetail {
    private DataOrigin kind;

    private String name;
    private String note;
    private String code;

    public DataOrigin getKind() {
        return kind;
    }

    public void setKind(DataOrigin kind) {
        this.kind = kind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
