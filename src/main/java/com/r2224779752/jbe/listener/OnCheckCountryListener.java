/*
 * Callback that receives a whole List of Country values in a single onChange call.
 */
package com.r2224779752.jbe.listener;

import com.r2224779752.jbe.bean.Country;

import java.util.List;

public interface OnCheckCountryListener {
    public void onChange(List<Country> countries);
}
