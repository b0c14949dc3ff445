/*
 * Detail subtype that adds one note string, set through setNote.
 */
package com.ixrivo.szlife.model.bean;

import java.io.Serializable;

public class NoteDetail extends Detail implements Serializable
{
    private String note;
    
    public void setNote(String note)
    {
        this.note = note;
    }
}
