/*
 * Asks the IM service for the current user's profile. When it arrives, the nickname and avatar are
 * stored as a row in that user's database; a failure is only logged.
 */
package com.li.gcjx.chat.utils;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.li.gcjx.chat.db.DemoDBManager;

import io.flutter.Log;

import java.util.Map;

/**
 * Fetches the logged-in user's profile from the IM service and keeps it in the user's database.
 */
public class UserProfileManager {

    public void asyncGetCurrentUserInfo() {
        // Read once before the request, so the reply is looked up under the name that was asked
        // for.
        final String username = EMClient.getInstance().getCurrentUser();
        EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(new String[]{username}, new EMValueCallBack<Map<String, EMUserInfo>>() {
            @Override
            public void onSuccess(Map<String, EMUserInfo> value) {
                EMUserInfo info = value.get(username);
                // No entry for this user means nothing is saved.
                if (info == null) {
                    return;
                }
                EaseUser user = new EaseUser(username);
                user.setNickname(info.getNickName());
                user.setAvatar(info.getAvatarUrl());
                DemoDBManager.getInstance().saveUser(user);
            }

            @Override
            public void onError(int code, String error) {
                Log.w("TAG", "获取用户信息失败：" + code + "，" + error);
            }
        });
    }
}
