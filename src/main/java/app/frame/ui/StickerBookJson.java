/*
 * Builds a Gson instance that can write and read android.net.Uri fields, such as the tray and
 * sticker URIs of a StickerPack. Each call creates a new instance with the same adapter
 * registered.
 */
package app.frame.ui;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson support for the sticker book: Uri fields are stored as their string form.
 */
public class StickerBookJson {
    public static Gson gson() {
        return new GsonBuilder().registerTypeAdapter(Uri.class, new UriTypeAdapter()).create();
    }

    public static class UriTypeAdapter implements JsonSerializer<Uri>, JsonDeserializer<Uri> {
        @Override
        public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
            // A Uri is written as the plain string from toString.
            return new JsonPrimitive(src.toString());
        }

        @Override
        public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Reading reverses this with Uri.parse, so a stored Uri comes back with the same
            // string form.
            return Uri.parse(json.getAsString());
        }
    }
}
