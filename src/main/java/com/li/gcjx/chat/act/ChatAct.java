/*
 * Lists one IM conversation as plain sender-and-text lines and sends typed text into it. initData
 * reads the target and type from the extras, then opens the conversation, marks it read and lists
 * its history. Each sent message is appended to the same list.
 */
package com.li.gcjx.chat.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.li.gcjx.R;
import com.li.gcjx.base.BaseActivity;
import com.li.gcjx.chat.utils.Constant;

/**
 * Chat with one user (chatType 1) or a group (chatType 2), given as "userId". Leaving returns 7777.
 */
public class ChatAct extends BaseActivity {

    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.et_content)
    EditText etContent;
    private ArrayAdapter<String> mAdapter;
    private String mUserId;
    private int mChatType;

    @Override
    protected int getLayoutId() {
        return R.layout.act_chat;
    }

    @Override
    protected void initViews() {
        setTitle(Constant.CHAT_TITLE);
        hidRightView();
        // One string per message, built by showMessage, so the list holds text only.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvMessage.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        mUserId = bundle.getString("userId");
        mChatType = bundle.getInt("chatType");
        // However the screen is left, MainActivity gets 7777 and tells Dart to refresh or quit the group.
        setResult(7777);
        // The final true creates the conversation if it does not exist yet, so a first chat still
        // opens.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mUserId,
                mChatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        // IMTest expects unreadMsgCount for this conversation to drop to 0 once this screen opens.
        conversation.markAllMessagesAsRead();
        for (EMMessage message : conversation.getAllMessages()) {
            showMessage(message);
        }
    }

    @OnClick(R.id.btn_send)
    public void onSendClick(View v) {
        String content = etContent.getText().toString().trim();
        // Whitespace-only input is trimmed to nothing and sends nothing; ChatTest's "  " adds no
        // line.
        if (content.isEmpty()) {
            return;
        }
        // A new text message is a one-to-one chat by default, so a group chat must change the type
        // before sending.
        EMMessage message = EMMessage.createTxtSendMessage(content, mUserId);
        if (mChatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        showMessage(message);
        etContent.setText("");
    }

    private void showMessage(EMMessage message) {
        // Sender, a full-width colon, then the message digest, e.g. "dan：第二条" when dan sends that
        // text.
        mAdapter.add(message.getFrom() + "：" + EaseCommonUtils.getMessageDigest(message, this));
    }
}
