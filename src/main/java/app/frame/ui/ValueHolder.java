package app.frame.ui;

import h.f.d.d0.b_2;

import java.util.List;

public class ValueHolder {

    /**
     * Starts null, so readers must handle a list that was never filled.
     */
    @b_2("MyPrm")
    public  List<String> values = null;

}
