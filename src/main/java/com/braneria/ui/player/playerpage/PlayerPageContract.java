/*
 * Pairs a view interface, whose callbacks hide loading, show video info and a video entity, report
 * a like result and show a login tip, with a presenter interface typed to that view that takes
 * id-keyed requests, a URL load and a gift send.
 */
package com.braneria.ui.player.playerpage;

import com.braneria.model.entity.live.SendGiftEntity;
import com.braneria.model.entity.player.PlayerVedioEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

public interface PlayerPageContract {

    interface View2 extends MvpView {


        void hideLoading8();

        void showVideoInfo(String playUrl,String videoUrl);

        void showPlayerVideo(PlayerVedioEntity vedioEntity);

        void onLikeResult(Boolean success);

        void showLoginTip();
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

        void requestVideoDetail(long kid,int free);

        void requestLike(long kid);

        void reportShare(long kid);

        void loadPlayerUrl(String url);

        void sendGift(SendGiftEntity sendGiftEntity);

    }
}
