/*
 * Presents the integers from start to end inclusive as a data source; for start 3 and end 7 the
 * count is 5, getItem(2) is 5 and indexOf(5) is 2.
 */
package ydk.ui.data;

public class RangeDataSource implements DataSource {

    private int start;
    private int end;

    public RangeDataSource(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int getCount() {
        return this.end - this.start + 1;
    }

    @Override
    public Object getItem(int index) {
        // Out-of-range positions yield 0.
        if (index < 0 || index >= getCount()) return 0;

        return this.start + index;
    }

    @Override
    public int indexOf(Object item) {
        try {
            int i = (Integer) item;

            return i - this.start;
        } catch (Exception error) {}

        // Null or non-Integer items land here, because the cast or unboxing throws and is caught.
        return -1;
    }
}
