package com.braneria.presenter.live;

import com.braneria.model.entity.live.OpenRoomEntity;
import com.braneria.modulebase.entity.ResponseEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The live-room calls LivePresenter makes that BraneriaApiService has no endpoint for. Each takes
 * the room's activityId among its query parameters, as the live-show-activitys actions there do.
 */
public interface LiveApiService {

    // Sent by a guest once toMicRoom (BraneriaApiService.enterMicRoom) has succeeded, with the same activityId.
    @GET("platform-live/v1.5/pt/live-show-activitys/action/leave-room")
    Observable<ResponseEntity> leaveRoom(@QueryMap Map<String, Object> params);

    // Sent by the host once the room is open, with activityId and channelId.
    @GET("platform-live/v1.5/pt/live-show-activitys/action/send-room-notice")
    Observable<ResponseEntity> sendRoomNotice(@QueryMap Map<String, Object> params);

    // Answers the room's current OpenRoomEntity; LiveFragment calls it whenever tracks or members change.
    @GET("platform-live/v1.5/pt/live-show-activitys/action/mute-room")
    Observable<ResponseEntity<OpenRoomEntity>> muteRoom(@QueryMap Map<String, Object> params);
}
