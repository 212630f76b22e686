package com.r2224779752.jbe.http;

import retrofit2.Call;

/**
 * enqueue calls onSuccess only for 2xx responses; bean may be null, as on a 204. A network error
 * or another status goes to onFailure, which does nothing unless the caller overrides it.
 */
public interface VmCallback<T> {
    void onSuccess(Call call, T bean);

    default void onFailure(Call call, Throwable t) {
    }
}
