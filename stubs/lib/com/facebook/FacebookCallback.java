// Stand-in for the Facebook SDK (FacebookCallback): only the members this app calls.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
