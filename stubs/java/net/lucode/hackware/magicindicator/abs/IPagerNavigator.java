// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), written from the app's calls.
package net.lucode.hackware.magicindicator.abs;

/** What MagicIndicator hosts and feeds with its pager's events. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();
}
