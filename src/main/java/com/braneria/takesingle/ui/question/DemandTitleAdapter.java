/*
 * Supplies tab titles to a MagicIndicator CommonNavigator, one title for each demand entry. Each
 * title inflates a layout holding a normal and a selected text view. The listener swaps their
 * visibility when a tab is selected or deselected. The selected view shows the tab's 1-based
 * number. No indicator is drawn under the titles.
 */
package com.braneria.takesingle.ui.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.takesingle.R;
import com.braneria.takesingle.entity.DemandInfoFromEntity;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class DemandTitleAdapter extends CommonNavigatorAdapter {
    private Context context;
    private List<DemandInfoFromEntity> demands;

    public DemandTitleAdapter(Context context,List<DemandInfoFromEntity> demands){
        this.context = context;
        this.demands = demands;
    }
    @Override
    public int getCount() {
        // The number of titles equals the size of the demands list, so the list must be non-null
        // when the navigator asks for it.
        return demands.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means the navigator draws no indicator under the titles.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        // Uses the context given to the constructor rather than the one passed into this call.
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(this.context);
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.ts_indicator_question,commonPagerTitleView,false);

        TextView normalView = rootView.findViewById(R.id.tvNormal);
        TextView selectedView = rootView.findViewById(R.id.tvSelected);

        commonPagerTitleView.setContentView(rootView);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int i, int i1) {

                normalView.setVisibility(View.GONE);
                // Each visibility change is also reported to the analytics SDK, so view state and
                // tracking stay in step.
                VdsAgent.onSetViewVisibility(normalView, View.GONE);
                selectedView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(selectedView, View.VISIBLE);

                // The index is zero-based, so the first tab shows "1" and index 2 shows "3".
                selectedView.setText((i + 1) + "");
            }

            @Override
            public void onDeselected(int i, int i1) {

                normalView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(normalView, View.VISIBLE);
                selectedView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(selectedView, View.GONE);

            }

            // onEnter and onLeave do nothing, so titles change only on full selection and not
            // during a swipe.
            @Override
            public void onEnter(int i, int i1, float v, boolean b) {

            }

            @Override
            public void onLeave(int i, int i1, float v, boolean b) {

            }
        });

        return commonPagerTitleView;
    }
}
