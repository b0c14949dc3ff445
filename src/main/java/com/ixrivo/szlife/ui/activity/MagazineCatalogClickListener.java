/*
 * Opens the magazine catalog from an article page. The article's getWidth() value is passed as the
 * "id" extra.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.view.View;

class MagazineCatalogClickListener
    implements android.view.View.OnClickListener
{
    final MagazineArticleDetailActivity activity;

    MagazineCatalogClickListener(MagazineArticleDetailActivity magazinearticledetailactivity)
    {
        super();
        activity = magazinearticledetailactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, MagazineCatalogActivity.class);
        intent.putExtra("id", activity.article.getWidth());
        activity.startActivity(intent);
    }
}
