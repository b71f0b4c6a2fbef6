/*
 * Holds a mutable list of strings that can also be replaced whole.
 */
package com.braneria.ui.love

class SelectedStringHolder {
    var items = ArrayList<String>()
}
