/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.braneria.widgets.gift.holder;

public class GiftHolder {

}
