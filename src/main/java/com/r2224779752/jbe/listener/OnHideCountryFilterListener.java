/*
 * Callback with a no-argument onHide, so it carries no data, only the signal itself.
 */
package com.r2224779752.jbe.listener;

public interface OnHideCountryFilterListener {
    void onHide();
}
