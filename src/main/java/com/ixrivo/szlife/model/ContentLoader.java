/*
 * loadContent takes a downloaded string and a flag that says which kind of content it is. With the
 * flag set, it parses the string as JSON through JsonResponseParser and copies its parts into the
 * SessionData singleton and the CachePrefs. Otherwise it pull-parses the string as XML, builds one
 * ContentItem per ad element and publishes them as the banners only if the whole document is read
 * without error. The Context given at construction is used only to reach the prefs.
 */
package com.ixrivo.szlife.model;

import android.content.Context;
import android.util.Xml;

import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Applies downloaded content to the session: the launch config (categories, config menu, lottery
 * rules; the app's share text and link and the category JSON to the cache prefs) or the ad XML, whose {@code <ad type="link|client|activity" img url id/>} elements become
 * the banners. Content that does not parse leaves the session as it was.
 */
public class ContentLoader {

    private final Context context;

    public ContentLoader(Context context) {
        this.context = context;
    }

    public void loadContent(String content, boolean launchConfig) {
        // Null content returns at once and leaves the session and the prefs untouched.
        if (content == null) {
            return;
        }
        SessionData session = SessionData.getInstance();
        if (launchConfig) {
            ContentDetail config = JsonResponseParser.parseAppConfig(content);
            // Any code but 0 skips all six updates, so a config with a bad code never
            // half-applies.
            if (config.getCode() == 0) {
                session.setCategories(config.getItems());
                session.setFavorites(config.getPlayList());
                session.setLotteryRulesPage(config.getTitle());
                CachePrefs prefs = CachePrefs.getInstance(context);
                prefs.setShareContent(config.getShareContent());
                prefs.setShareUrl(config.getDesc());
                prefs.setCategoryContent(config.getExt());
            }
            // Returns here so a config string is never also parsed as ad XML.
            return;
        }
        // Filled locally and handed to the session only after the loop ends; a failure halfway
        // keeps the old banners instead of a partial list.
        ArrayList<ContentItem> banners = new ArrayList<ContentItem>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            // Walks every event up to END_DOCUMENT, so an ad tag at any depth counts and other
            // tags are passed over.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "ad".equals(parser.getName())) {
                    ContentItem item = new ContentItem();
                    // Locale.US keeps "link" matching LINK under any device locale; in Turkish it
                    // would become "LİNK" with a dotted capital I. A missing type throws
                    // NullPointerException and an unknown one throws IllegalArgumentException, and
                    // both end in the catch below.
                    item.setCategory(ContentKind.valueOf(parser.getAttributeValue(null, "type").toUpperCase(Locale.US)));
                    item.setTitle(parser.getAttributeValue(null, "img"));
                    item.setUrl(parser.getAttributeValue(null, "url"));
                    String id = parser.getAttributeValue(null, "id");
                    // A missing id gives 0; a non-numeric one throws NumberFormatException and
                    // drops every banner of this document.
                    item.setHits(id == null ? 0 : Integer.parseInt(id));
                    banners.add(item);
                }
            }
        } catch (Exception e) {
            // Failures are only printed; the return that follows leaves the session as it was.
            e.printStackTrace();
            return;
        }
        // A document with no ad elements still replaces the banners, with an empty list.
        session.setBanners(banners);
    }
}
