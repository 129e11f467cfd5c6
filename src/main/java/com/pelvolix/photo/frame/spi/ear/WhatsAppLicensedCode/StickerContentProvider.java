/*
 * Answers the sticker client's requests from the packs held in StickerBookStore.packs, loading
 * them from storage the first time they are needed in this process. query builds a fresh
 * MatrixCursor for each request. openAssetFile resolves a file name to the tray image or a sticker
 * and opens its stored Uri through the content resolver. getType maps each route to a MIME type.
 * The UriMatcher routes are registered once in the static block, and all writes are refused.
 */
package com.pelvolix.photo.frame.spi.ear.WhatsAppLicensedCode;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.util.List;

import app.frame.ui.StickerBookStore;
import app.frame.ui.StickerItem;
import app.frame.ui.StickerPack;

/**
 * Serves the sticker packs to the messaging app under the authority that the add intent names:
 * metadata (all packs), metadata/ID (one pack), stickers/ID (its sticker list) and
 * stickers_asset/ID/FILE (a sticker or the tray image).
 */
public class StickerContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.pelvolix.photo.frame.spi.ear.WhatsAppLicensedCode.StickerContentProvider";
    public static final String TRAY_FILE = "tray.png";
    /**
     * Codes that MATCHER returns for the four routes. Anything else matches as
     * UriMatcher.NO_MATCH.
     */
    static final int METADATA = 1, METADATA_ONE = 2, STICKERS = 3, STICKER_FILE = 4;
    static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Each "*" matches exactly one path segment, so an identifier or file name that contains
        // "/" never matches a route.
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_ONE);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKER_FILE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The packs in memory, read from the stored sticker book when this process has none yet.
     */
    List<StickerPack> packs() {
        // An empty list is read as "not loaded yet", so a store with no packs is reloaded on every
        // call.
        if (StickerBookStore.packs.isEmpty()) {
            StickerBookStore.loadPacks(getContext());
        }
        return StickerBookStore.packs;
    }

    /**
     * Linear search by identifier. On duplicate identifiers the first pack wins, and an unknown
     * identifier returns null.
     */
    StickerPack pack(String identifier) {
        for (StickerPack pack : packs()) {
            if (pack.identifier.equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == STICKERS) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            // An unknown pack id gives an empty cursor with the columns rather than an error.
            StickerPack pack = pack(uri.getLastPathSegment());
            if (pack != null) {
                for (StickerItem sticker : pack.stickers) {
                    // The emoji column is left as an empty string for every sticker.
                    cursor.addRow(new Object[]{sticker.name, ""});
                }
            }
            return cursor;
        }
        // Only the two metadata routes reach this point. A sticker-file Uri or an unmatched Uri is
        // rejected here.
        if (match != METADATA && match != METADATA_ONE) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"});
        for (StickerPack pack : packs()) {
            // For metadata/ID only the pack whose identifier equals the last segment is added, so
            // an unknown ID yields an empty cursor.
            if (match == METADATA || pack.identifier.equals(uri.getLastPathSegment())) {
                // The icon is always TRAY_FILE, so the client fetches stickers_asset/ID/tray.png,
                // which openAssetFile serves from trayImageUri. The store links are empty,
                // image_data_version is a constant "1", and both flags are 0.
                cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, TRAY_FILE, "", "",
                        pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicyWebsite,
                        pack.licenseAgreementWebsite, "1", 0, 0});
            }
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // For stickers_asset/ID/FILE the segments are [stickers_asset, ID, FILE], so index 1 is
        // the pack and index 2 is the file. Any other route leaves pack null and ends in
        // FileNotFoundException.
        StickerPack pack = MATCHER.match(uri) == STICKER_FILE ? pack(segments.get(1)) : null;
        if (pack != null) {
            // The tray name is checked before the sticker names, so a sticker named tray.png is
            // never served.
            if (TRAY_FILE.equals(segments.get(2))) {
                return getContext().getContentResolver().openAssetFileDescriptor(pack.trayImageUri, "r");
            }
            for (StickerItem sticker : pack.stickers) {
                if (sticker.name.equals(segments.get(2))) {
                    return getContext().getContentResolver().openAssetFileDescriptor(sticker.uri, "r");
                }
            }
        }
        throw new FileNotFoundException("No sticker file for " + uri);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_ONE:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKER_FILE:
                // Tray images and stickers are both reported as PNG, whatever the stored Uri
                // actually holds.
                return "image/png";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
