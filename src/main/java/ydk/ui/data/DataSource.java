/*
 * Read-only indexed collection giving the item count, the item at a position, and an item's
 * position.
 */
package ydk.ui.data;

/**
 * 数据源
 **/
public interface DataSource<T> {
    int getCount();
    T getItem(int position);
    int indexOf(T item);
}
