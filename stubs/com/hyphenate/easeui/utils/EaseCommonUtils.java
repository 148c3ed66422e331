/** Stand-in for EaseUI's EaseCommonUtils: a one-line digest of a message. */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseCommonUtils {

    /**
     * Ignores context and casts to a text body; EaseUI's version returns a placeholder for each
     * message type.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        // The IM stand-in carries text messages only.
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }
}
