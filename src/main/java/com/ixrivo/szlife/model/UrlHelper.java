/*
 * Builds avatar addresses from user ids.
 */
package com.ixrivo.szlife.model;

/** Addresses of user pictures on the member host. */
public class UrlHelper {

    /** The avatar of a commenting user, by user id; null or "null" when there is no user. */
    public static String getPortraitUrl(String userId) {
        // A null, empty or literal "null" id is returned unchanged. Any other id, such as 42,
        // becomes the fixed host path followed by 42 and .png.
        if (userId == null || userId.length() == 0 || "null".equals(userId)) {
            return userId;
        }
        return "http://member.portal.example/content-interface/avatar/" + userId + ".png";
    }
}
