/*
 * Base for the native screens: onCreate builds the screen in a fixed order and then hands over to
 * the subclass hooks. The title-bar helpers act on views looked up by shared ids. getContext and
 * showToast let a presenter treat any subclass as an IBaseView.
 */
package com.li.gcjx.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.li.gcjx.R;
import com.li.gcjx.util.WindowSoftModeAdjustResizeExecutor;

/**
 * Native screen with a title bar: sets the layout of getLayoutId(), binds it, then calls initViews()
 * and initData().
 */
public abstract class BaseActivity extends Activity implements IBaseView {
    protected TextView toolbarRight;
    private TextView toolbarTitle;
    private ImageView ivRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before the resize helper and ButterKnife.bind run, as both
        // work on the views it creates.
        setContentView(getLayoutId());
        WindowSoftModeAdjustResizeExecutor.assistActivity(this);
        ButterKnife.bind(this);
        // Every layout used here needs these ids; a missing one leaves the field null, and the
        // matching helper then throws.
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarRight = findViewById(R.id.toolbar_right);
        ivRight = findViewById(R.id.iv_right);
        // initViews always runs before initData, so loading data can use the adapters and views
        // set up there.
        initViews();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    public void setTitle(String title) {
        toolbarTitle.setText(title);
    }

    public void setRightTextView(String text) {
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText(text);
    }

    public void setRightColor(int color) {
        toolbarRight.setTextColor(color);
    }

    public void hidRightView() {
        toolbarRight.setVisibility(View.GONE);
    }

    /**
     * Calling this getter also makes the icon visible.
     */
    public ImageView getRightImage() {
        ivRight.setVisibility(View.VISIBLE);
        return ivRight;
    }

    public void onIntentForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
