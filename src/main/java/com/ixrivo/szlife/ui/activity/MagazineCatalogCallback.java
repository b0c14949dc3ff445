/*
 * Handles the magazine catalog response. A successful parse stores the playlist on the activity,
 * hides the header and binds the catalog to the screen. A bad parse hides the content and shows a
 * short toast. A failed request swaps content for the footer and makes the header a retry button.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.ixrivo.szlife.model.Playlist;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;

class MagazineCatalogCallback extends ResponseCallback
{
    final MagazineCatalogActivity activity;

    MagazineCatalogCallback(MagazineCatalogActivity magazinecatalogactivity)
    {
        super();
        activity = magazinecatalogactivity;
    }

    public void onFailure(int i, String s)
    {
        // Visibility 8 is GONE and 0 is VISIBLE.
        activity.contentLayout.setVisibility(8);
        activity.footerLayout.setVisibility(0);
        activity.headerLayout.setOnClickListener(new MagazineCatalogRetryListener(this));
    }

    public void onSuccess(String s)
    {
        Playlist playlist = JsonResponseParser.parseMagazineDetail(s);
        // A non-zero id or null item list is treated as a parse error. Only an id of 0 with items
        // present is accepted.
        if (playlist.getId() != 0 || playlist.getItems() == null)
        {
            activity.contentLayout.setVisibility(8);
            Toast.makeText(activity, "\u89E3\u6790\u6570\u636E\u51FA\u9519", 0).show();
        } else
        {
            activity.catalog = playlist;
            activity.headerLayout.setVisibility(8);
            activity.bindCatalog();
        }
    }
}
