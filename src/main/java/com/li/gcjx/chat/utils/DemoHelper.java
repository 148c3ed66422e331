/*
 * Lazily created singleton that owns one UserProfileManager and wraps IM logout so that the
 * per-user database is closed.
 */
package com.li.gcjx.chat.utils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.li.gcjx.chat.db.DemoDBManager;

/**
 * The app's IM helper: logout and the user profile manager.
 */
public class DemoHelper {
    private static DemoHelper instance;
    private UserProfileManager userProManager;

    /**
     * Class-level lock, so concurrent first calls still create just one instance.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public synchronized UserProfileManager getUserProfileManager() {
        if (userProManager == null) {
            userProManager = new UserProfileManager();
        }
        return userProManager;
    }

    /**
     * Logs out of the IM service and, on success, closes the user's database.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // callback must be non-null: every outcome is forwarded to it.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Closing comes before the caller hears of success, so a following login opens its
                // own file. After an error the database stays open.
                DemoDBManager.getInstance().closeDB();
                callback.onSuccess();
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }
        });
    }
}
