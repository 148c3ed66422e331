/** Stand-in for Hyphenate's EMUserInfo: a user's profile in the in-memory IM service. */
package com.hyphenate.chat;

public class EMUserInfo {
    private final String nickName;
    private final String avatarUrl;

    EMUserInfo(String nickName, String avatarUrl) {
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
