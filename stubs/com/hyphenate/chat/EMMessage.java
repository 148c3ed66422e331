/** Stand-in for Hyphenate's EMMessage: a message of the in-memory IM service. */
package com.hyphenate.chat;

public class EMMessage {
    /**
     * Only TXT; Hyphenate's Type also has IMAGE, VOICE, VIDEO, FILE, LOCATION and CMD.
     */
    public enum Type { TXT }

    /**
     * No ChatRoom value, which Hyphenate's ChatType has.
     */
    public enum ChatType { Chat, GroupChat }

    private final Type type;
    private ChatType chatType;
    private final String from;
    private final String to;
    private final long msgTime;
    private final EMMessageBody body;
    private volatile boolean unread;

    EMMessage(Type type, ChatType chatType, String from, String to, long msgTime, EMMessageBody body) {
        this.type = type;
        this.chatType = chatType;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return new EMMessage(Type.TXT, ChatType.Chat, EMClient.getInstance().getCurrentUser(), toChatUsername,
                System.currentTimeMillis(), new EMTextMessageBody(content));
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public Type getType() {
        return type;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
