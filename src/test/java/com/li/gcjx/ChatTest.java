/*
 * Robolectric tests of the chat screen, driven through Dart's method channel. Each chat opens
 * ChatAct from MainActivity, sends messages and leaves, and the tests then check what MainActivity
 * tells Dart. They also check that the keyboard-resize helper gives the content a height.
 */
package com.li.gcjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.li.gcjx.chat.act.ChatAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends DartSide {

    /**
     * Sends three texts and the blank one is ignored, so exactly two lines show and the last reads
     * dan：第二条. Leaving hands ChatAct's result back to MainActivity.
     */
    private ChatAct chatAndLeave(String method, String... args) {
        call(method, args);
        ChatAct chat = open(main, ChatAct.class);
        EditText input = chat.findViewById(R.id.et_content);
        for (String text : new String[]{"第一条", "  ", "第二条"}) {
            input.setText(text);
            chat.findViewById(R.id.btn_send).performClick();
            idle();
        }
        ListView messages = chat.findViewById(R.id.lv_message);
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("dan：第二条", messages.getAdapter().getItem(1));
        chat.onBackPressed();
        giveBack(main, chat);
        return chat;
    }

    @Test
    public void singleAndGroupChatsReturnTheirFlags() {
        call("loginIM", "userName", "dan", "userPwd", "secret");
        ChatAct chat = chatAndLeave("joinSingleChat", "userId", "eve", "chatTitle", "Eve", "isIMRefresh", "true");
        assertEquals("Eve", ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());
        // A single chat with isIMRefresh set makes MainActivity send isIMRefresh to Dart.
        assertEquals("[isIMRefresh]", received.toString());

        chatAndLeave("joinGroupChat", "groupId", "g1", "chatTitle", "群");
        chatAndLeave("joinGroupChat", "groupId", "g2", "chatTitle", "群", "isIMQuitGroup", "true");
        // The g1 chat has no flag and adds nothing; g2, with isIMQuitGroup, adds IM_QuitGroup.
        assertEquals("[isIMRefresh, IM_QuitGroup]", received.toString());
    }

    @Test
    public void contentIsResizedToTheVisibleWindow() {
        call("joinSingleChat", "userId", "eve");
        ChatAct chat = open(main, ChatAct.class);
        ViewGroup content = chat.findViewById(android.R.id.content);
        // Firing a global layout by hand runs the resize listener, which must give the first child
        // a positive height.
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(content.getChildAt(0).getLayoutParams().height > 0);
    }
}
