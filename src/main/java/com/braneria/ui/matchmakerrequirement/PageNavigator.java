/*
 * Lets a page ask its host to move the pager; MatchMakerRequirementActivity reads -1 as the next
 * page.
 */
package com.braneria.ui.matchmakerrequirement;

public interface PageNavigator {

    void scrollToPage(int page);

}
