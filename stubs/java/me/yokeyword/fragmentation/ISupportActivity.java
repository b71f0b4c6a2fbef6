// Stand-in for Fragmentation (fragmentationx 1.x, me.yokeyword.fragmentation), written from the app's calls.
package me.yokeyword.fragmentation;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    void onBackPressedSupport();
}
