/*
 * Screen that shows a fixed layout with a toolbar and an email text view; its only behavior is
 * closing itself when the toolbar's navigation icon is tapped.
 */
package com.r2224779752.jbe.view.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;

public class DeclarationLayActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.emailTv)
    TextView emailTv;

    @Override
    protected int getLayout() {
        return R.layout.activity_declaration_lay;
    }

    @Override
    protected void init() {
        toolbar.setNavigationOnClickListener(view -> finish());
    }
}
