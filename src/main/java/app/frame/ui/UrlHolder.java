package app.frame.ui;

import h.f.d.d0.b_2;

import java.util.List;

/**
 * urls stays null until filled, so readers must handle null.
 */
public class UrlHolder {

    @b_2("MyUrl")
    public List<String> urls = null;


}
