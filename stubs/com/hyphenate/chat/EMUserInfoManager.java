/** Stand-in for Hyphenate's EMUserInfoManager: user profiles of the in-memory IM service. */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMValueCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMUserInfoManager {

    EMUserInfoManager() {
    }

    /** Answers on the main looper with the profile of each known id. */
    public void fetchUserInfoByUserId(String[] userIds, final EMValueCallBack<Map<String, EMUserInfo>> callback) {
        // Reads the in-memory profiles instead of asking Hyphenate's server, and leaves unknown
        // ids out of the map.
        final Map<String, EMUserInfo> result = new LinkedHashMap<>();
        for (String userId : userIds) {
            EMUserInfo info = getUserInfo(userId);
            if (info != null) {
                result.put(userId, info);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /** The stored profile of userId, or null; a synchronous read used by EaseUserUtils. */
    public EMUserInfo getUserInfo(String userId) {
        synchronized (EMClient.class) {
            return EMClient.USER_INFOS.get(userId);
        }
    }
}
