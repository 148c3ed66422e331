/*
 * Binds ChatAct's list and input fields and routes send-button clicks to onSendClick. unbind
 * clears all of them and may run only once.
 */
package com.li.gcjx.chat.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.gcjx.R;

public class ChatAct_ViewBinding implements Unbinder {
  private ChatAct target;

  private View btnSendView;

  public ChatAct_ViewBinding(ChatAct target) {
    // Without an explicit source the activity's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChatAct_ViewBinding(final ChatAct target, View source) {
    this.target = target;

    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lvMessage'", ListView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    btnSendView = Utils.findRequiredView(source, R.id.btn_send, "method 'onSendClick'");
    // Debounced listener: only the first tap of a quick burst reaches onSendClick.
    btnSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChatAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMessage = null;
    target.etContent = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
