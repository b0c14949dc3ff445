/*
 * Stores a class path string in the text inherited from NameHolder.
 */
package com.ixrivo.szlife.model.content;

import com.ixrivo.szlife.model.bean.NameHolder;

/** The ad class path (zs_classpath) of one key, held as the NameHolder's text. */
public class ClassPathEntry extends NameHolder {

    /**
     * Passes the value to setText, so it replaces whatever text the holder had.
     */
    public void setClassPath(String classPath) {
        setText(classPath);
    }
}
