/*
 * Retry handler installed by the catalog callback after a failed request. It requests the catalog
 * again and restores the content view, hiding the error footer.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class MagazineCatalogRetryListener
    implements android.view.View.OnClickListener
{
    final MagazineCatalogCallback callback;

    MagazineCatalogRetryListener(MagazineCatalogCallback magazinecatalogcallback)
    {
        super();
        callback = magazinecatalogcallback;
    }

    public void onClick(View view)
    {
        // Reaches the activity through the callback's field rather than holding its own reference.
        callback.activity.loadCatalog();
        callback.activity.contentLayout.setVisibility(0);
        callback.activity.footerLayout.setVisibility(8);
    }
}
