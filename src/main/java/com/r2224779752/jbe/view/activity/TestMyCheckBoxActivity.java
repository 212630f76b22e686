/*
 * An activity that only shows the activity_test_my_check_box layout; its init does nothing.
 */
package com.r2224779752.jbe.view.activity;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;

public class TestMyCheckBoxActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_test_my_check_box;
    }

    @Override
    protected void init() {

    }
}
