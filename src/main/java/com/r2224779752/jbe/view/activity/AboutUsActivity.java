/*
 * Shows the about screen: the toolbar's back button closes it, and the filing number text becomes
 * a link that opens WebActivity on the government filing site.
 */
package com.r2224779752.jbe.view.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_filings)
    TextView tvFilings;

    @Override
    protected  void init(){
        toolbar.setNavigationOnClickListener(v -> finish());
        String filings = tvFilings.getText().toString();
        SpannableString spanString = new SpannableString(filings);
        // The link covers character 7 up to the end of the text, so the layout text must be at
        // least 7 characters long or setSpan throws; for a 20-character text, characters 7 to 19
        // are clickable.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.startActivity(AboutUsActivity.this, "https://beian.miit.gov.cn/");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling but drops the underline and forces blue text.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.BLUE);
            }
        }, 7, filings.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the span never reach onClick.
        tvFilings.setMovementMethod(LinkMovementMethod.getInstance());//重要
        tvFilings.setText(spanString);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }
}
