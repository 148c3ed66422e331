/** Stand-in for Hyphenate's EMUserInfo: a user's profile in the in-memory IM service. */
package com.hyphenate.chat;

public class EMUserInfo {
    private final String userId;
    private final String nickName;
    private final String avatarUrl;

    EMUserInfo(String userId, String nickName, String avatarUrl) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
