/*
 * Opens the tapped catalog entry in the magazine article page. The entry's id comes from the
 * catalog's item list at the tapped position.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.Category2;

class MagazineCatalogItemListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final MagazineCatalogActivity activity;

    MagazineCatalogItemListener(MagazineCatalogActivity magazinecatalogactivity)
    {
        super();
        activity = magazinecatalogactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity, MagazineArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        // The position is used directly as an index into catalog items, so the list must have no
        // header rows offsetting it. The catalog must also already be set, which the catalog
        // callback does on success.
        bundle.putInt("id", ((Category2)activity.catalog.getItems().get(i)).getId());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
