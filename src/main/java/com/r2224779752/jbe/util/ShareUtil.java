/*
 * Builds two dialogs. showShareDialog maps a content type to a share URL and offers friend and
 * moment targets in a bottom sheet. It sends the page through IWXAPI, then reports the share to
 * ShareVm for types 1 to 3. showCountryFilterDialog shows a checkable copy of Constants.COUNTRIES,
 * marking entries whose code matches one in selected, and hands the whole list to the listener
 * when the dialog closes.
 */
package com.r2224779752.jbe.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.FilterListAdapter;
import com.r2224779752.jbe.bean.Country;
import com.r2224779752.jbe.http.HttpConstants;
import com.r2224779752.jbe.listener.OnCheckCountryListener;
import com.r2224779752.jbe.listener.OnHideCountryFilterListener;
import com.r2224779752.jbe.vm.ShareVm;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

public class ShareUtil {

    /**
     * 分享弹窗（微信好友/朋友圈）。type：1 资讯，2 产品，3 组合，4 心愿单（id 为 -1，用 shareCode）
     */
    public static void showShareDialog(Activity activity, ShareVm shareVm, int type, Integer id,
                                       String shareCode, String title, String description) {
        String url;
        switch (type) {
            case 1:
                url = HttpConstants.BASE_ARTICLE_SHARE_URL + id;
                break;
            case 2:
                url = HttpConstants.BASE_PRODUCT_SHARE_URL + id;
                break;
            case 3:
                url = HttpConstants.BASE_GROUP_SHARE_URL + id;
                break;
            // Any type other than 1 to 3 lands here and uses shareCode, so id is ignored for wish
            // lists.
            default:
                url = HttpConstants.BASE_WISH_LIST_SHARE_URL + shareCode;
                break;
        }
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null, false);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(v);
        // One listener serves both targets: the friend view's id selects WECHAT_FRIEND, and any
        // other id, which here means the moment view, selects WECHAT_MOMENT.
        View.OnClickListener onShare = view -> {
            dialog.dismiss();
            int scene = view.getId() == R.id.shareFriendTv
                    ? WxShareAndLoginUtils.WECHAT_FRIEND : WxShareAndLoginUtils.WECHAT_MOMENT;
            shareWebPage(activity, url, title, description, scene);
            // 通知服务端分享次数，和 WXShareActivity 一样不等分享结果；心愿单没有对应接口
            if (type == 1) {
                shareVm.shareArticle(id);
            } else if (type == 2) {
                shareVm.shareProduct(id);
            } else if (type == 3) {
                shareVm.shareGroup(id);
            }
        };
        v.findViewById(R.id.shareFriendTv).setOnClickListener(onShare);
        v.findViewById(R.id.shareMomentTv).setOnClickListener(onShare);
        v.findViewById(R.id.shareCancelTv).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    private static void shareWebPage(Activity activity, String url, String title, String description, int scene) {
        IWXAPI api = WxShareAndLoginUtils.getWxApi(activity);
        // With no API instance nothing is sent, yet the click handler still reports the share to
        // ShareVm afterwards.
        if (api == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A clock-based transaction string, "webpage" followed by the current milliseconds, tags
        // each request separately.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 货币筛选弹窗：列出 Constants.COUNTRIES 的副本，已选的打勾，点一行切换勾选。
     * 弹窗关闭时把整张列表（带勾选状态）交给 listener，再通知 hideListener
     */
    public static void showCountryFilterDialog(Activity activity, List<Country> selected,
                                               OnCheckCountryListener listener,
                                               OnHideCountryFilterListener hideListener) {
        // 勾选记在副本上：Constants.COUNTRIES 的 checked 是显示币种（CurrencyExchangeActivity）的选中状态
        List<Country> countries = new ArrayList<>();
        for (Country c : Constants.COUNTRIES) {
            // The copy takes only the code, name and flag; currency stays 0, and checked is set
            // just below.
            Country country = new Country(c.getCategory(), c.getName(), c.getFlag());
            countries.add(country);
            boolean checked = false;
            // Matching uses the currency code alone, so an empty selected list leaves every row
            // unchecked.
            for (Country s : selected) {
                if (s.getCategory().equals(country.getCategory())) {
                    checked = true;
                    break;
                }
            }
            country.setChecked(checked);
        }

        RecyclerView rcv = new RecyclerView(activity);
        rcv.setLayoutManager(new LinearLayoutManager(activity));
        FilterListAdapter adapter = new FilterListAdapter(activity, R.layout.item_country_filter, countries);
        // Toggles the copy and redraws only that row; nothing is reported until the dialog closes.
        adapter.setOnItemClickListener((country, position) -> {
            country.setChecked(!country.isChecked());
            adapter.notifyItemChanged(position);
        });
        rcv.setAdapter(adapter);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.country_filter_title)
                .setView(rcv)
                .setPositiveButton(R.string.common_confirm, null)
                .create();
        // Runs on every dismissal, including back press or an outside touch, so the listener
        // receives the toggled list whether or not confirm was pressed.
        dialog.setOnDismissListener(d -> {
            listener.onChange(countries);
            hideListener.onHide();
        });
        dialog.show();
    }
}
