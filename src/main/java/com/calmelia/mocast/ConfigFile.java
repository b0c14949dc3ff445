/*
 * Holds one parsed ad configuration and derives what to display from it. parseElement receives XML
 * elements one at a time and fills the ad attributes, the candidate images with their screen-scale
 * ratios, the gateway, the logo flag, the click handler and the track handler. selectImage then
 * picks the image whose scale is nearest 1 and sets resType from that image's URL. getImageUrl and
 * getCacheName build on that choice, and resolveResType can override resType depending on the
 * click handler and the cached files. loadConfig creates the ConfigLoader that checkConfig reuses.
 */
package com.calmelia.mocast;

import android.content.Context;

import com.util.DeviceUtil;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Hashtable;

import org.xml.sax.Attributes;

class ConfigFile {

    /**
     * Keys for subject and content values; they are typed as Object but hold the strings set in
     * the static block below.
     */
    protected static final Object subjectKey;
    protected static final Object contentKey;

    static {
        subjectKey = "subject";
        contentKey = "content";
    }

    ClickHandler clickHandler;
    TrackHandler trackHandler;
    Gateway gateway;
    /**
     * Candidate ImageItem objects; parseElement adds only items with a non-blank value, a width
     * and a nonzero width and height.
     */
    ArrayList ads;
    /**
     * True until a need-logo element with value "0" arrives; no element sets it back.
     */
    boolean logoRequired;
    Hashtable adAttributes;
    /**
     * Set once by selectImage and kept afterwards, so images added to ads later do not change the
     * choice.
     */
    ImageItem chosenAd;
    /**
     * Points at one of the shared ResType constants, so setting its extension or path changes that
     * constant for every holder.
     */
    ResType resType;
    String fileName;
    Context context;
    ConfigLoader loader;
    BrowserSettings browser = new BrowserSettings();
    byte[] digestBytes;

    /**
     * Result of getCacheName, reused once it is non-null.
     */
    private String cachedName;

    ConfigFile() {
        ads = new ArrayList();
        logoRequired = true;
        adAttributes = new Hashtable();
        chosenAd = null;
        fileName = "";
        resType = ResType.Image;
        cachedName = null;
    }

    // 选取缩放比例最接近1的图片，并根据扩展名确定资源类型
    protected final ImageItem selectImage() {
        // Starting minimum: an item replaces the choice only when its difference is strictly
        // smaller, so on a tie the earlier item in ads wins.
        double minDiff = 268435454;

        if (chosenAd == null) {
            if (ads.size() > 0) {
                // Banners are matched on width ratio alone. Other types use ratio, the smaller of
                // the width and height ratios. A missing "type" attribute is treated as not banner.
                if ("banner".equals(adAttributes.get("type"))) {
                    for (int i = 0; i < ads.size(); i++) {
                        ImageItem item = ((ImageItem) ads.get(i));
                        // For example, widthRatio values 0.8 and 1.5 give differences 0.2 and 0.5,
                        // so the 0.8 item is chosen.
                        if (minDiff > Math.abs(item.widthRatio - 1.0D)) {
                            minDiff = Math.abs(item.widthRatio - 1.0D);
                            chosenAd = item;
                        }
                    }
                } else {
                    for (int i = 0; i < ads.size(); i++) {
                        ImageItem bean = ((ImageItem) ads.get(i));
                        // An item with widthRatio 1.5 and heightRatio 19.2 has ratio 1.5, so its
                        // difference here is 0.5.
                        if (minDiff > Math.abs(bean.ratio - 1.0D)) {
                            minDiff = Math.abs(bean.ratio - 1.0D);
                            chosenAd = bean;
                        }
                    }
                }
            }
            if (chosenAd != null) {
                // An item without a URL is dropped, so the method returns null and the next call
                // searches again.
                if (chosenAd.url == null) {
                    chosenAd = null;
                } else {
                    // Index just after the last dot, e.g. the start of "png" in ".../b.png". With
                    // no dot this is 0, and with a trailing dot it equals the length; both cases
                    // skip type detection and leave resType as it was.
                    final int dot = chosenAd.url.lastIndexOf('.') + 1;
                    if (dot > 0 && dot < chosenAd.url.length()) {
                        String str = chosenAd.url.substring(dot);
                        // HTML packages ending in "html.zip" switch to Html and set its entry
                        // page. Other HTML extensions only set the extension on whatever constant
                        // resType already holds.
                        if (FileTypes.isHtml(str)) {
                            if (chosenAd.url.endsWith("html.zip")) {
                                resType = ResType.Html;
                                resType.setExtension("html.zip");
                                resType.setPath("hdtmobileindex.html");
                            } else {
                                resType.setExtension(str);
                            }
                        } else if (FileTypes.isImage(str)) {
                            resType = ResType.Image;
                            resType.setExtension(str);
                        }
                    }
                }
            }
        }
        return chosenAd;
    }

    /**
     * A LocalClickHandler makes this look for the entry page under the storage path, the cache
     * name and "res". It picks LocalHtml when the page is found and Localimage otherwise. Any
     * other handler, or none, gives Html. Every branch sets the html.zip extension.
     */
    public final void resolveResType(Context context) {
        if (clickHandler instanceof LocalClickHandler) {
            resType = ResType.LocalHtml;
            DeviceUtil instance = DeviceUtil.getInstance();
            final String storagePath = DeviceUtil.getStoragePath(context);
            // resType is already LocalHtml here, so on a first call the cache name gets no
            // extension unless selectImage inside getCacheName switches resType to Image.
            String path = new StringBuilder(String.valueOf(storagePath)).append("/").append(getCacheName()).append("/res").toString();
            String filePath = DeviceUtil.getInstance().findFile(path, "hdtmobileindex.html");
            if (filePath == null) {
                resType = ResType.Localimage;
                resType.setExtension("html.zip");
            } else {
                resType = ResType.LocalHtml;
                resType.setExtension("html.zip");
                resType.setPath("hdtmobileindex.html");
            }

        } else {
            resType = ResType.Html;
            resType.setExtension("html.zip");
            resType.setPath("hdtmobileindex.html");
        }

    }

    /**
     * Only "clk" reaches the click handler and only "tracks" reaches the track handler. Every
     * other name is ignored, as are events whose handler has not been created yet.
     */
    public final void forwardEvent(String cdata, String eventName, String attrs) {
        if (!(eventName.equals("ad"))) {
            if (!(eventName.equals("img"))) {
                if (!(eventName.equals("gateway")))
                    if (eventName.equals("clk"))
                        if (clickHandler != null)
                            clickHandler.handleEvent(cdata, attrs);
            }
        }
        if (eventName.equals("tracks")) {
            if (trackHandler != null)
                trackHandler.track(cdata, eventName, attrs);
        }
    }


    protected final void parseElement(WeakReference reference, String cdata, String name, Attributes builder) {
        // Requires the view behind the reference to still be reachable; its activity becomes the
        // context used for the screen size.
        context = (Context) ((IMochaAdView) reference.get()).activityRef.get();

        if (name.equals("ad")) {
            int length = builder.getLength();
            for (int i = 0; i < length; i++) {
                String localName = builder.getLocalName(i);

                // Attributes are stored under their local names, and a repeated name keeps the
                // last value.
                adAttributes.put(localName, builder.getValue(localName));
            }

            return;
        }

        if (name.equals("img")) {
            Context context1 = context;
            ImageItem bean = new ImageItem();

            if (cdata.equals("img")) {
                // duration and dldBase are static, so every ImageItem shares them. The "img" part
                // must arrive before its "url" parts so that the base is set when URLs are built.
                ImageItem.duration = builder.getValue("duration");
                ImageItem.dldBase = builder.getValue("dld_base");
            } else if (cdata.equals("url")) {
                bean.width = builder.getValue("width");
                bean.height = builder.getValue("height");
                bean.value = builder.getValue("value");
                // value must be present, and height must parse as an integer just as width does,
                // otherwise parseInt throws.
                if (bean.value.trim().length() != 0 && bean.width != null && bean.width.length() != 0) {
                    // The URL is the current download base with value appended directly, with no
                    // separator added.
                    bean.url = new StringBuilder(String.valueOf(ImageItem.dldBase)).append(bean.value).toString();
                    double _width = Integer.parseInt(bean.width);
                    double _height = Integer.parseInt(bean.height);

                    double screenWidth = DeviceUtil.getInstance().getScreenWidth(context1);
                    double screenHeight = DeviceUtil.getInstance().getScreenHeight(context1);
                    // Images with zero width or height are skipped. A 540x960 image on a 1080x1920
                    // screen gives ratios 2.0 and 2.0. A 720x100 image gives 1.5 and 19.2, so its
                    // ratio is 1.5.
                    if (_width != 0d && _height != 0d) {
                        bean.widthRatio = screenWidth / _width;
                        bean.heightRatio = screenHeight / _height;
                        if (bean.widthRatio < bean.heightRatio) {
                            bean.ratio = bean.widthRatio;
                        } else {
                            bean.ratio = bean.heightRatio;
                        }
                        ads.add(bean);
                    }
                }
            }

            // Every img element, whichever part it carries, resets resType to Image.
            resType = ResType.Image;
        } else if (name.equals("need-logo")) {
            if (builder.getValue("value").equals("0"))
                logoRequired = false;
        } else if (name.equals("gateway")) {
            gateway = new Gateway();
            gateway.url = builder.getValue("url");
        } else if (name.equals("clk")) {
            // The first clk element decides the handler's kind; every clk element, that first one
            // included, is then parsed into the same handler.
            if (clickHandler == null)
                clickHandler = ClickHandler.create(cdata, builder, reference);
            clickHandler.parse(cdata, builder);
        } else if (name.equals("tracks")) {
            if (trackHandler == null)
                trackHandler = new TrackHandler();
            trackHandler.parse(cdata, builder);
        }
    }

    /**
     * Each call replaces the loader, so checkConfig uses the loader from the most recent load.
     */
    final boolean loadConfig(String url) {
        loader = new ConfigLoader();
        return loader.load(url, this);
    }

    final String getImageUrl() {
        ImageItem item = selectImage();
        return item != null ? item.url : null;
    }

    /**
     * loadConfig must have run first so that loader is set.
     */
    final synchronized boolean checkConfig(String url) {
        return loader.check(url, this);
    }


    // 以图片地址的MD5作为缓存名，图片类型时附加扩展名
    final String getCacheName() {
        String name = null;

        // A null result is stored as null, so it is computed again on the next call.
        if (cachedName != null) {
            name = cachedName;
        } else {
            ImageItem item = selectImage();
            String str = null;
            if (item != null) {
                str = item.url;
            }
            if (str != null) {
                // The extension keeps its dot, e.g. ".jpg".
                int lastDot = str.lastIndexOf('.');
                String extension = null;
                if (lastDot >= 0)
                    extension = str.substring(lastDot);
                // getBytes uses the platform default charset, so for non-ASCII URLs the digest
                // depends on that charset.
                final byte[] curUrlBytes = str.getBytes();

                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    byte[] digestBytes = digest.digest(curUrlBytes);

                    DeviceUtil instance = DeviceUtil.getInstance();
                    name = DeviceUtil.toHex(digestBytes);

                    if (extension != null) {
                        // The extension is added only while resType is Image, which selectImage
                        // above may just have set; other types get the bare hash.
                        if (resType == ResType.Image) {
                            name = new StringBuilder(String.valueOf(name)).append(extension).toString();
                        }
                    }
                } catch (Exception e) {
                    // If MD5 cannot be obtained, the name stays null.
                    e.printStackTrace();
                }
            }
            cachedName = name;
        }
        return name;
    }

    /**
     * Kind of resource to show. Each constant carries a mutable extension, initially "gif", and a
     * path, initially null. Enum constants are single shared instances, so the setters change them
     * for every ConfigFile using that constant.
     */
    public enum ResType {
        Image, Html, LocalHtml, Localimage, Video;
        String extension;
        String path;

        ResType() {
            extension = "gif";
            path = null;
        }

        public final String getPath() {
            return path;
        }

        public final void setExtension(String extension) {
            this.extension = extension;
        }


        public final void setPath(String path) {
            this.path = path;
        }
    }
}
