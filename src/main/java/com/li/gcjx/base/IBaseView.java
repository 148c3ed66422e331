/*
 * Lets presenters reach a Context and show messages without knowing the screen.
 */
package com.li.gcjx.base;

import android.content.Context;

/**
 * What a presenter may ask of any screen.
 */
public interface IBaseView {
    Context getContext();

    void showToast(String msg);
}
