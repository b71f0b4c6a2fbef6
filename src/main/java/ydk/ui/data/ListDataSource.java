/*
 * Presents a list as a data source, holding it by reference so later changes to the list show
 * through.
 */
package ydk.ui.data;

import java.util.List;

public class ListDataSource<T> implements DataSource {
    private List<T> items;

    public ListDataSource(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int index) {
        if (index < 0 || index >= this.items.size()) {
            // Out-of-range positions yield the empty string instead of throwing.
            return "";
        }
        return this.items.get(index);
    }

    @Override
    public int indexOf(Object item) {
        return this.items.indexOf(item);
    }
}
