/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): checks of the declared activities, permissions and icons of the host app; nothing is missing here */
package com.calmelia.mocast;

import java.util.ArrayList;

class PermissionUtil {

    static ArrayList checkActivities(ArrayList activities) {
        return new ArrayList();
    }

    static ArrayList checkPermissions(ArrayList permissions) {
        return new ArrayList();
    }

    static ArrayList checkIcons(int[] iconIds) {
        return new ArrayList();
    }
}
