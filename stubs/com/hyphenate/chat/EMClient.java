/** Stand-in for Hyphenate's EMClient: entry point of a small in-memory IM service (all users' data in static memory). */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class EMClient {
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;

    // The service's data, per user name.
    private static final Map<String, Map<String, EMConversation>> CONVERSATIONS = new HashMap<>();
    private static final Map<String, Set<String>> GROUPS = new HashMap<>();
    static final Map<String, EMUserInfo> USER_INFOS = new HashMap<>();

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Any non-empty password succeeds and an unknown name is added with itself as nickname and an
     * empty avatar, and the callback runs before login returns; Hyphenate's client checks the
     * credentials with its server and answers later on another thread.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty()) {
            callback.onError(INVALID_USER_NAME, "invalid user name");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(INVALID_PASSWORD, "invalid password");
            return;
        }
        synchronized (EMClient.class) {
            if (!USER_INFOS.containsKey(userName)) {
                USER_INFOS.put(userName, new EMUserInfo(userName, ""));
            }
        }
        currentUser = userName;
        callback.onSuccess();
    }

    /**
     * unbindToken is ignored; Hyphenate's logout unbinds the push token when it is true.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        chatManager.unload();
        groupManager.unload();
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }

    static synchronized Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = CONVERSATIONS.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            CONVERSATIONS.put(user, map);
        }
        return map;
    }

    static synchronized Set<String> groupsOf(String user) {
        Set<String> set = GROUPS.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            GROUPS.put(user, set);
        }
        return set;
    }

    /** The user's conversation with id, created when asked (a GroupChat one makes id one of the user's groups). */
    static EMConversation conversation(String user, String id, EMConversation.EMConversationType type,
                                       boolean createIfNotExists) {
        Map<String, EMConversation> map = conversationsOf(user);
        synchronized (map) {
            EMConversation conversation = map.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id);
                map.put(id, conversation);
                if (type == EMConversation.EMConversationType.GroupChat) {
                    Set<String> groups = groupsOf(user);
                    synchronized (groups) {
                        groups.add(id);
                    }
                }
            }
            return conversation;
        }
    }
}
