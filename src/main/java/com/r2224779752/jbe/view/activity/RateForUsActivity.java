/*
 * Shows the activity_rate_for_us layout through BaseActivity and adds no behavior, as init() is
 * empty.
 */
package com.r2224779752.jbe.view.activity;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;

public class RateForUsActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_rate_for_us;
    }

    @Override
    protected void init() {
        
    }
}
