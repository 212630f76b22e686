/*
 * Shows one retailer's details. init reads the retailer id from the launching intent, and
 * initDetail attaches an observer to ShopVm's retailer LiveData before asking ShopVm to query that
 * id. When a Retailer arrives, the observer fills the five text fields and loads the logo and
 * introduction images through CommUtil.loadImage. A missing id sends no query and leaves the page
 * empty with a data_error toast.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.Retailer;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.vm.ShopVm;

/**
 * 零售商详情页面
 */
public class RetailerDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLay)
    AppBarLayout appBarLay;
    @BindView(R.id.logoImv)
    ImageView logoImv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.zipCodeTv)
    TextView zipCodeTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.introImv)
    ImageView introImv;
    @BindView(R.id.introTv)
    TextView introTv;

    private ShopVm shopVm;

    @Override
    protected int getLayout() {
        return R.layout.activity_retailer_detail;
    }

    @Override
    protected void init() {
        //零售商id
        int retailerId = getIntent().getIntExtra("retailer_id", -1);
        shopVm = ViewModelProviders.of(this).get(ShopVm.class);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (retailerId != -1) {
            initDetail(retailerId);
        } else {
            showToast(getString(R.string.data_error));
        }
    }

    private void initDetail(int retailerId) {
        // With this activity as the lifecycle owner, updates arrive only while it is started and
        // stop once it is destroyed.
        shopVm.retailerData.observe(this, new Observer<Retailer>() {
            @Override
            public void onChanged(Retailer retailer) {
                CommUtil.loadImage(RetailerDetailActivity.this, retailer.getLogoUrl(), logoImv);
                nameTv.setText(retailer.getRetailerName());
                zipCodeTv.setText(retailer.getZipCode());
                phoneTv.setText(retailer.getRetailerPhone());
                addressTv.setText(retailer.getRetailerAddress());
                CommUtil.loadImage(RetailerDetailActivity.this, retailer.getImageName(), introImv);
                introTv.setText(retailer.getIntroduction());
            }
        });
        // Only starts the load; the views are filled in the observer above.
        shopVm.queryRetailerDetail(retailerId);
    }
}
