// Stand-in for Fragmentation (fragmentationx 1.x, me.yokeyword.fragmentation), written from the app's calls.
package me.yokeyword.fragmentation.anim;

/** The enter and exit animations of a fragment; the app only passes it through. */
public class FragmentAnimator {
}
