package nari.app.regulation.adapter;

import java.util.List;
import java.util.Map;

/**
 * Invoice details of a company, one label ("key") and value ("value") a row, e.g. 税号 and the tax
 * number: the same rows as the traffic standard.
 */
public class TickteAdapter extends InnerAdapter {

    public TickteAdapter(List<Map<String, String>> list) {
        super(list);
    }
}
