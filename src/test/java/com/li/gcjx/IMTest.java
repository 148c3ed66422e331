/*
 * Walks one IM session through Dart calls. amy logs in and sends messages; bob logs in, reads his
 * conversation list, opens the chat and deletes the contact; then amy returns and logs out.
 */
package com.li.gcjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.li.gcjx.chat.act.ChatAct;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IMTest extends DartSide {

    /**
     * A text to the user or group named by to, sent by whoever is logged in.
     */
    private static EMMessage send(String to, String text, boolean group) {
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        if (group) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }

    @Test
    public void conversationsOfTheLoggedInUser() throws Exception {
        assertEquals("success", call("loginIM", "userName", "amy", "userPwd", "secret"));
        assertEquals("amy", EMClient.getInstance().getCurrentUser());
        send("bob", "你好", false);
        EMMessage last = send("bob", "在吗", false);
        send("cat", "hi", false);
        send("team", "大家好", true);
        // An empty password answers error and leaves amy logged in.
        assertEquals("error", call("loginIM", "userName", "amy", "userPwd", ""));
        assertEquals("amy", EMClient.getInstance().getCurrentUser());

        call("loginIM", "userName", "bob", "userPwd", "secret");
        // The database file is named after the user now logged in.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("bob_demo.db").exists());
        call("loadAllChat");
        JSONArray list = new JSONArray((String) call("getConversationList"));
        // Bob's list holds only amy: the message to cat and the group message do not appear in it.
        assertEquals(1, list.length());
        JSONObject amy = list.getJSONObject(0);
        assertEquals("amy", amy.getString("userId"));
        assertEquals("amy", amy.getString("nickName"));
        assertEquals("在吗", amy.getString("lastMessage"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(last.getMsgTime())), amy.getString("msgTime"));
        // Both texts to bob are unread, and lastMessage and msgTime come from the second one.
        assertEquals(2, amy.getInt("unreadMsgCount"));

        call("joinSingleChat", "userId", "amy");
        open(main, ChatAct.class);
        // Opening ChatAct marks the conversation read, so the count drops to 0.
        assertEquals(0, new JSONArray((String) call("getConversationList")).getJSONObject(0).getInt("unreadMsgCount"));

        call("deleteContact", "userId", "nobody");
        call("deleteContact", "userId", "amy");
        // Deleting an unknown contact changes nothing; after amy is deleted no conversations
        // remain, and the answer is null.
        assertNull(call("getConversationList"));

        call("loginIM", "userName", "amy", "userPwd", "secret");
        JSONArray amys = new JSONArray((String) call("getConversationList"));
        // Amy's list has two conversations, and the first shows 0 unread.
        assertEquals(2, amys.length());
        assertEquals(0, amys.getJSONObject(0).getInt("unreadMsgCount"));

        call("loginOutIM");
        assertNull(EMClient.getInstance().getCurrentUser());
    }
}
