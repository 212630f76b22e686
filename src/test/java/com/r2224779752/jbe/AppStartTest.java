package com.r2224779752.jbe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.r2224779752.jbe.api.JiangApi;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.http.RetrofitUtils;
import com.r2224779752.jbe.vm.JiangVm;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    @Test
    public void appStartsAndItsRetrofitReachesTheBackendStandIn() {
        assertNotNull(JbeApp.getInstence());
        assertNotNull(RetrofitUtils.api(JiangApi.class));
        JiangVm vm = new JiangVm();
        vm.queryBanner();
        waitUntil(() -> vm.bannerContentData.getValue() != null);
    }
}
