/*
 * Shows a centered dialog for one room. When its confirm button is pressed, it opens a screen
 * chosen from the room's ids and then closes. The room is given to the constructor and kept in a
 * field. The separate binding class wires the click handler.
 */
package com.braneria.ui.home.blind_date_video.provider;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.braneria.R;
import com.braneria.model.entity.home.RoomEntity;
import com.braneria.modulebase.base.ui.dialog.AbstractDialogFragment;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.emotional_institution.activity.EmotionalInstitutionDetailsActivity;
import com.braneria.ui.matchmaker.MatchDetailActivity;

public class RoomItemDialog extends AbstractDialogFragment {


    private RoomEntity room;

    public RoomItemDialog(RoomEntity room) {
        this.room = room;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_room_coming_soon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog window is built, so it applies to that
        // window.
        setStyle(STYLE_NORMAL, R.style.EventDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // window and screenSize are inherited fields. Width is three fifths of screenSize[0]. The
        // multiply runs before the divide so integer division loses less: 1080 gives 648.
        window.setGravity(Gravity.CENTER);
        window.setLayout(screenSize[0] * 3 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_confirm) {
            // When userId equals backUserId, a nonzero merchantId opens the merchant page and zero
            // opens the back user's match detail. Otherwise the back user's profile opens. For
            // example, userId 5, backUserId 5 and merchantId 0 opens match detail for user 5.
            if (room.getUserId() == room.getBackUserId()) {
                if (room.getMerchantId()==0){
                    MatchDetailActivity.start(getContext(),room.getBackUserId());

                }else {
                    EmotionalInstitutionDetailsActivity.start(getContext(), room.getMerchantId());

                }
            }else {
                RouterNavigator.openUserInfoById(getContext(), room.getBackUserId());

            }
          // This runs after every branch, so the dialog closes once navigation has been started.
          dismiss();
        }
    }
}
