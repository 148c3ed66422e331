/** Stand-in for Hyphenate's EMValueCallBack: callback of an IM operation that yields a value. */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
