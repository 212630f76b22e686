/*
 * Callback that delivers a Country together with a float rate and an int position in one call.
 */
package com.r2224779752.jbe.listener;

import com.r2224779752.jbe.bean.Country;

public interface OnChangeCurrencyListener {
    void onChange(Country country, float rate, int position);
}
