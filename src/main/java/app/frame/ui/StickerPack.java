package app.frame.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * One sticker pack as the list, the details screen and the sticker provider see it. Stored with
 * Gson in StickerBookStore; the icon is only loaded for the list and not stored.
 */
public class StickerPack {
    public String identifier;
    public String name;
    public String publisher;
    public Uri trayImageUri;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public List<StickerItem> stickers = new ArrayList<>();
    public transient Bitmap icon;
    public boolean isWhitelisted;

    public StickerPack(String identifier, String name, String publisher, Uri trayImageUri, String publisherEmail,
                       String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite, Context context) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageUri = trayImageUri;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }

    /**
     * The sticker's file name is the last segment of its URI; the sticker provider serves it
     * under that name.
     */
    public void addSticker(Uri uri, Context context) {
        stickers.add(new StickerItem(uri.getLastPathSegment(), uri, new ArrayList<String>()));
    }

    public StickerItem getSticker(int index) {
        return stickers.get(index);
    }
}
