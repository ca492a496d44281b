/*
 * Keeps application items in an ordered collection keyed by getID, and mirrors indexed adds and
 * successful removes into a static map shared by every instance. sort reorders the list by
 * download count, highest first.
 */
package nari.mip.console.login;

import java.util.HashMap;

import nari.mip.core.KeyedCollection;

public class ApplicationItemCollection extends KeyedCollection<String, ApplicationItem> {
    private static final long serialVersionUID = 9003008178843824127L;
    private static HashMap<String, ApplicationItem> _all = new HashMap();

    protected static HashMap<String, ApplicationItem> getAllItems() {
        return _all;
    }

    protected String getKeyForItem(ApplicationItem p_item) {
        return p_item.getID();
    }

    public void add(int p_index, ApplicationItem p_item) {
        super.add(p_index, p_item);
        _all.put(p_item.getID(), p_item);
    }

    public boolean remove(ApplicationItem p_item) {
        boolean result = super.remove(p_item);
        // The shared map is only changed when this collection actually held the item.
        if (result) {
            _all.remove(p_item.getID());
        }
        return result;
    }

    /**
     * Bubble sort with a strict <, so equal counts keep their order; e.g. counts 3, 9, 5 become 9,
     * 5, 3.
     */
    public void sort() {
        for (int i = 0; i < this._list.size(); i++) {
            for (int j = 0; j < this._list.size() - i - 1; j++) {
                if (this._list.get(j).getDownloadCount() < this._list.get(j +
                        1).getDownloadCount()) {
                    ApplicationItem ai = this._list.get(j);
                    this._list.set(j, this._list.get(j + 1));
                    this._list.set(j + 1, ai);
                }
            }
        }
    }
}
