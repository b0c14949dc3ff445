/*
 * Wraps a fragment in a UTF-8 page whose viewport is the device width and whose images shrink to
 * that width.
 */
package com.ixrivo.szlife.util;

/** Puts an HTML fragment from the backend into a page that fits the screen. */
public class HtmlUtils {

    public static String wrapHtml(String body) {
        return "<html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }
}
