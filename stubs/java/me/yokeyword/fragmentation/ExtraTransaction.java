// Stand-in for Fragmentation (fragmentationx 1.x, me.yokeyword.fragmentation), written from the app's calls.
package me.yokeyword.fragmentation;

/** Returned by ISupportFragment.extraTransaction(); the app calls none of its members. */
public abstract class ExtraTransaction {
}
