/** Stand-in for EaseUI's EaseUserUtils: builds an EaseUser from the IM service's profile. */
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    /**
     * Reads the IM service's stored profile; EaseUI's version asks the app's registered user
     * provider instead.
     */
    public static EaseUser getUserInfo(String username) {
        if (username == null) {
            return null;
        }
        EaseUser user = new EaseUser(username);
        EMUserInfo info = EMClient.getInstance().userInfoManager().getUserInfo(username);
        if (info != null) {
            user.setNickname(info.getNickName());
            user.setAvatar(info.getAvatarUrl());
        }
        return user;
    }
}
