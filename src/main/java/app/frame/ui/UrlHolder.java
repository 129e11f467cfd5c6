/*
 * Gson target whose urls list is read from the JSON key MyUrl, and stays null when that key is
 * absent.
 */
package app.frame.ui;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UrlHolder {

    @SerializedName("MyUrl")
    public List<String> urls = null;


}
