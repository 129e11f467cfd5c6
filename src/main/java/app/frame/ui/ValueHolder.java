/*
 * Gson model mapping the JSON key "MyPrm" to values. The list stays null when that key is absent.
 */
package app.frame.ui;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValueHolder {

    @SerializedName("MyPrm")
    public  List<String> values = null;

}
