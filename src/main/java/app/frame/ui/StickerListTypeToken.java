/*
 * Gson type token that captures ArrayList<StickerPack>, so the generic element type survives
 * erasure during deserialisation.
 */
package app.frame.ui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StickerListTypeToken extends TypeToken<ArrayList<StickerPack>> {
}
