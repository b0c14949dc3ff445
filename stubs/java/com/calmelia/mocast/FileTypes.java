/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): file kinds by extension */
package com.calmelia.mocast;

class FileTypes {

    static boolean isHtml(String extension) {
        return extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("htm") || extension.equalsIgnoreCase("zip");
    }

    static boolean isImage(String extension) {
        return extension.matches("(?i)png|jpe?g|gif|bmp");
    }
}
