// Stand-in for Android-PickerView 4.1's IPickerViewData (com.contrarywind.interfaces): the text an option shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
