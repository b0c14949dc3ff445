/*
 * Shares the magazine catalog to the target tapped in the share dialog. It first notes the share
 * on the activity. The two WeChat-style targets and the send-to-friend target each get a web-page
 * share with the title "author source" and the cover image. Any other app gets the text plus the
 * share link, along with the cached cover file.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.model.ShareTarget;

class MagazineShareListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final MagazineCatalogActivity activity;

    MagazineShareListener(MagazineCatalogActivity magazinecatalogactivity)
    {
        super();
        activity = magazinecatalogactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // 封面图片已缓存时才分享
        if (com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(activity.catalog.getUrl(), ImageLoader.getInstance().getDiskCache()) != null)
        {
            activity.shareMagazine(activity.catalog.getAuthor());
            String shareUrl = (new StringBuilder()).append("http://wap.magazine.example/read/magazine_detailed.php?id=").append(activity.catalog.getRank()).toString();
            // The target is chosen by comparing its display name with fixed names. The first
            // argument, 0 or 1, selects which WeChat scene receives the page.
            if ("\u5FAE\u4FE1".equals(((ShareTarget)activity.shareItems.get(i)).getName()))
            {
                activity.shareHelper.shareWebpageToWeChat(0, (new StringBuilder()).append(activity.catalog.getAuthor()).append(" ").append(activity.catalog.getSource()).toString(), shareUrl, activity.catalog.getUrl(), 1);
            } else
            if ("\u670B\u53CB\u5708".equals(((ShareTarget)activity.shareItems.get(i)).getName()))
            {
                activity.shareHelper.shareWebpageToWeChat(1, (new StringBuilder()).append(activity.catalog.getAuthor()).append(" ").append(activity.catalog.getSource()).toString(), shareUrl, activity.catalog.getUrl(), 1);
            } else
            if ("\u53D1\u9001\u7ED9\u597D\u53CB".equals(((ShareTarget)activity.shareItems.get(i)).getName()))
            {
                activity.shareHelper.shareToQQ(1, activity.catalog.getUrl(), shareUrl, (new StringBuilder()).append(activity.catalog.getAuthor()).append(" ").append(activity.catalog.getSource()).toString());
            } else
            {
                // For other apps the text is "author source", a separator character and the share
                // link. The image is sent as the path of the cached cover file.
                activity.shareHelper.shareImageToApp((ShareTarget)activity.shareItems.get(i), (new StringBuilder()).append(activity.catalog.getAuthor()).append(" ").append(activity.catalog.getSource()).append("\uFF1A").append(shareUrl).toString(), com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(activity.catalog.getUrl(), ImageLoader.getInstance().getDiskCache()).getPath());
            }
            activity.shareDialog.dismiss();
        }
    }
}
