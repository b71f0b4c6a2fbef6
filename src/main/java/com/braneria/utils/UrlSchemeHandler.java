package com.braneria.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.model.entity.live.AssistsJoinLiveEntity;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.modulebase.react.activity.RNPageActivity;
import com.braneria.ui.emotional_institution.activity.EmotionalInstitutionDetailsActivity;
import com.braneria.ui.live.activity.LiveCharActivity;
import com.braneria.ui.main.activity.MainActivity;
import com.braneria.ui.matchmaker.MatchDetailActivity;
import com.braneria.ui.player.playerpage.PlayerPageNewActivity;
import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlSchemeHandler {
    public static void handleSchemeUrl(Context context, String urlStr) {
        //例如：braneria://native/browse?linkUrl=...

        LogUtil.trace("handleSchemeUrl---->" + urlStr);
        if (TextUtils.isEmpty(urlStr)) {
            return;
        }
        if (urlStr.startsWith("braneria://")) {
            Uri uri = Uri.parse(urlStr);
            if (uri == null) {
                return;
            }
            String host = uri.getHost();
            if (TextUtils.equals(host, "native")) {
                try {
                    // Only NumberFormatException is caught here; it comes from Long.valueOf or
                    // Long.parseLong on id parameters.
                    dispatchUri(context, uri);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // After a native dispatch control still reaches these host tests, but none of them can
            // match, so nothing more runs.
            if (TextUtils.equals(host, "route") && TextUtils.equals(uri.getPath(), "/shopDetail")) {
                // 店铺详情路由不做处理
                String shopId = uri.getQueryParameter("shopId");
                if (TextUtils.isEmpty(shopId)) {
                    return;
                }

                return;
            }

            if (TextUtils.equals(host, "react-native")) {
                String path = uri.getPath();
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                Intent intent = new Intent(context, RNPageActivity.class);
                // Every query parameter is copied as a string extra; for a name repeated in the
                // query only its first value is kept.
                for (String key : uri.getQueryParameterNames()) {
                    intent.putExtra(key, uri.getQueryParameter(key));
                }
                // The component name is the path with every slash removed: /Profile/Edit becomes
                // ProfileEdit.
                intent.putExtra("Component", path.replace("/", ""));
                // The current time in milliseconds gives each launch its own componentId string.
                intent.putExtra("componentId", "" + System.currentTimeMillis());
                context.startActivity(intent);

            }

        }

    }

    /**
     * Picks a target by exact path match; an unknown path, or an empty required parameter, returns
     * without doing anything.
     */
    private static void dispatchUri(Context context, Uri uri) {
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (TextUtils.equals(path, "/browse")) {
            String linkUrl = uri.getQueryParameter("linkUrl");
            if (TextUtils.isEmpty(linkUrl)) {
                return;
            }
            // Opens linkUrl in whichever app handles ACTION_VIEW for it, outside this app's own
            // web pages.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
            return;
        }
        if (TextUtils.equals(path, "/webview")) {
            String linkUrl = uri.getQueryParameter("linkUrl");
            String title = uri.getQueryParameter("title");
            // Unlike the other branches, linkUrl and title are passed on even when null or empty.
            RouterNavigator.openWebUrlWithTitle(context, linkUrl, title);
            return;
        }
        if (TextUtils.equals(path, "/video")) {
            String sourceId = uri.getQueryParameter("kid");
            String modelId = uri.getQueryParameter("merchantId");
            String name = uri.getQueryParameter("merchantName");
            // kid and merchantId are both required; merchantName may be null.
            if (TextUtils.isEmpty(sourceId)) {
                return;
            }
            if (TextUtils.isEmpty(modelId)) {
                return;
            }
            PlayerPageNewActivity.start(context, Long.valueOf(sourceId), Long.valueOf(modelId), name);
            return;
        }
        if (TextUtils.equals(path, "/merchant")) {
            String merchantId = uri.getQueryParameter("merchantId");
            if (TextUtils.isEmpty(merchantId)) {
                return;
            }
            EmotionalInstitutionDetailsActivity.start(context, Long.valueOf(merchantId));
            return;
        }
        if (TextUtils.equals(path, "/home")) {
            // Tab names map to indexes home 0, guest 1, shop 2, personal 4; a missing or unknown
            // name leaves -1, which is passed on unchanged.
            int tab = -1;
            String tabName = uri.getQueryParameter("tab");
            if (TextUtils.equals(tabName, "home")) {
                tab = 0;
            } else if (TextUtils.equals(tabName, "guest")) {
                tab = 1;
            } else if (TextUtils.equals(tabName, "shop")) {
                tab = 2;
            } else if (TextUtils.equals(tabName, "personal")) {
                tab = 4;
            }

            // When the main screen is already on top, the tab index is posted to it through
            // EventBus instead of starting it again.
            if (ActivityStack.getInstance().currentActivity() instanceof MainActivity) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgEntity<>(44, Integer.valueOf(tab)));
            } else {
                RouterNavigator.openMainTabIndex(context, tab);
            }
            return;
        }
        if (TextUtils.equals(path, "/userDetail")) {
            String userId = uri.getQueryParameter("userId");
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            RouterNavigator.openUserInfoById(context, Long.parseLong(userId));
            return;
        }
        if (TextUtils.equals(path, "/matchDetail")) {
            String matchmakerId = uri.getQueryParameter("matchmakerId");
            if (TextUtils.isEmpty(matchmakerId)) {
                return;
            }
            MatchDetailActivity.start(context, Long.parseLong(matchmakerId));
            return;
        }
        if (TextUtils.equals(path, "/shopDetail")) {
            String kid = uri.getQueryParameter("kid");
            if (TextUtils.isEmpty(kid)) {
                return;
            }
            RouterNavigator.openShopDetails(context, Long.parseLong(kid));
            return;
        }
        if (TextUtils.equals(path, "/live")) {
            // A live room already in the activity stack stops the link with a toast, so a second
            // room is not opened.
            if (ActivityStack.getInstance().findActivity(LiveCharActivity.class) instanceof LiveCharActivity) {
                Toast toast = Toast.makeText(context, "您已经在视频相亲屋！", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
            String params = uri.getQueryParameter("params");
            if (TextUtils.isEmpty(params)) {
                return;
            }
            try {
                // getQueryParameter has already decoded the value once, so this second decode
                // expects double-encoded JSON: a query value %257B becomes %7B and then {.
                String paramsDecode = URLDecoder.decode(params, "UTF-8");
                if (LoginNavigator.isLoggedIn()) {
                    LogUtil.printObject("分享座位param:" + paramsDecode);
                    // Malformed JSON throws JsonSyntaxException, which is caught below and only
                    // logged.
                    AssistsJoinLiveEntity item = new Gson().fromJson(paramsDecode, AssistsJoinLiveEntity.class);
                    RouterNavigator.openMainTabWithParcelable(context, "ACTION_TO_FAMILY_LIVE", "family_to_live", item);
                } else {
                    // Without login the decoded JSON is stored in Hawk under
                    // live_not_login_assists and the main screen gets a different action instead
                    // of the room being opened.
                    Hawk.put("live_not_login_assists", paramsDecode);
                    RouterNavigator.openMainTabAction(context, "action_assets_live");
                }
            } catch (UnsupportedEncodingException | JsonSyntaxException e) {
                e.printStackTrace();
            }
            return;
        }
    }
}
