package com.r2224779752.jbe.http;

import retrofit2.Call;

/**
 * enqueue calls this only for 2xx responses; bean may be null, as on a 204.
 */
public interface VmCallback<T> {
    void onSuccess(Call call, T bean);
}
