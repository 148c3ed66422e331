/** Stand-in for Hyphenate's EMChatManager: the current user's conversations in the in-memory IM service. */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private volatile Map<String, EMConversation> loaded = new LinkedHashMap<>();

    EMChatManager() {
    }

    public void loadAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null) {
            loaded = EMClient.conversationsOf(user);
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        return loaded;
    }

    public EMConversation getConversation(String id) {
        return getConversation(id, null, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return null;
        }
        return EMClient.conversation(user, id, type, createIfNotExists);
    }

    /**
     * This stub stores the message at once, in the sender's conversation and, for one-to-one
     * chats, as an unread copy in the receiver's, unlike Hyphenate, which sends it through its
     * server in the background.
     */
    public void sendMessage(EMMessage message) {
        message.setUnread(false);
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMClient.conversation(message.getFrom(), message.getTo(),
                    EMConversation.EMConversationType.GroupChat, true).addMessage(message);
            return;
        }
        EMClient.conversation(message.getFrom(), message.getTo(),
                EMConversation.EMConversationType.Chat, true).addMessage(message);
        EMMessage copy = new EMMessage(message.getType(), message.getChatType(), message.getFrom(),
                message.getTo(), message.getMsgTime(), message.getBody());
        copy.setUnread(true);
        EMClient.conversation(message.getTo(), message.getFrom(),
                EMConversation.EMConversationType.Chat, true).addMessage(copy);
    }

    void unload() {
        loaded = new LinkedHashMap<>();
    }
}
