/*
 * Runs a camera code scanner: it asks for camera permission, runs a ZBarView while the fragment is
 * shown, and sends each read to ScanVm as either a product code or a shelf code. Results come back
 * through two LiveData observers set up in init. On a hit they record the item in a local ACache
 * history and open the matching detail activity. On a miss they stop the camera and show a
 * not-found dialog, and dismissing that dialog restarts scanning. Camera start and stop follow
 * onResume and onHiddenChanged, and EasyPermissions callbacks start the camera once permission is
 * granted.
 */
package com.r2224779752.jbe.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseFragment;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.ProductCombinationVo;
import com.r2224779752.jbe.bean.ProductDetail;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.widget.PermissDialog;
import com.r2224779752.jbe.vm.ScanVm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own scan delegate and permission callback target, so both ZBarView results and
 * permission outcomes arrive on this instance.
 */
public class ScanFragment extends BaseFragment implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {

    private static String TAG = "ScanFragment";
    @BindView(R.id.zbarView)
    ZBarView mZBarView;
    @BindView(R.id.switchFlashImv)
    ImageView switchFlashImv;
    private ScanVm scanVm;
    /**
     * Mirrors the flashlight state driven by the switch image; the click handler toggles it and
     * closeScaner sets it back to false.
     */
    private boolean isFlashOn = false;
    private String productCode;
    /**
     * Passed to EasyPermissions.requestPermissions and handed back in the grant and deny
     * callbacks.
     */
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    /**
     * The last shelf code taken from a non-numeric read, as sent to queryShelfDetail.
     */
    private String shelfCode;
    /**
     * Created and shown at most once per fragment instance: openScaner checks it for null and no
     * line clears it, so later permission requests never rebuild it.
     */
    private PermissDialog permissDialog;
    /**
     * Set once the first onResume has started the scanner. After that, starting and stopping
     * follow onHiddenChanged, and a later resume while shown starts recognising again (a read
     * stops it) without asking for the permission.
     */
    private boolean isFirstVisbile = false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_scan;
    }

    @Override
    protected void init() {
        // The view model is obtained with mContext as its owner, so its LiveData belongs to that
        // owner rather than to this fragment.
        scanVm = ViewModelProviders.of(mContext).get(ScanVm.class);
        mZBarView.setDelegate(this);
        // Kept hidden until camera permission is confirmed; openScaner and onPermissionsGranted
        // make it visible just before starting the camera.
        mZBarView.setVisibility(View.GONE);

        // Each tap flips the flash: the animated GIF is shown while the light is on and the static
        // image while it is off.
        switchFlashImv.setOnClickListener( v -> {
            if (!isFlashOn) {
                Glide.with(this).asGif().load(R.mipmap.light_animated).into(switchFlashImv);
                mZBarView.openFlashlight();
                isFlashOn = true;
            } else {
                Glide.with(this).asBitmap().load(R.mipmap.light).into(switchFlashImv);
                mZBarView.closeFlashlight();
                isFlashOn = false;
            }
        });

        // One Intent serves both observers, and each sets its target class just before starting
        // the activity.
        Intent intent = new Intent();
        // A null product means the lookup found nothing: the camera is stopped first, and
        // dismissing the dialog reopens the scanner.
        scanVm.productDetailData.observe(mContext, productDetail -> {
            if(productDetail == null) {
                closeScaner();
                showNormalDialog(getString(R.string.not_found_product));
            } else {
                saveLocalProduct(productDetail);
                // The detail screen takes a list of ids and a start index; one scan gives a
                // one-element list at index 0, for example [42] with position 0.
                ArrayList<Integer> ids = new ArrayList<>();
                ids.add(productDetail.getProductId());
                intent.setClass(mContext, ProductDetailActivity.class);
                intent.putIntegerArrayListExtra("product_ids", ids);
                intent.putExtra("product_ids_curr_position", 0);
                startActivity(intent);
            }
        });

        // Follows the product observer's flow, but the item is recorded in the shelf history and
        // the detail screen is opened by product group id.
        scanVm.combinationDetailData.observe(mContext, productCombinationVo -> {
            if(productCombinationVo == null) {
                closeScaner();
                showNormalDialog(getString(R.string.not_found_shelf));
            } else {
                saveLocalShelf(productCombinationVo);
                intent.setClass(JbeApp.getInstence(), CombinationDetailActivity.class);
                intent.putExtra("product_group_id", productCombinationVo.getProductGroupId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Hiding the fragment releases the camera, and showing it runs the full openScaner path,
     * including the permission check.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(hidden) {
            closeScaner();
        } else {
            openScaner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes never ask for permission, and a hidden fragment does not restart
        // recognition.
        if(!isFirstVisbile) {
            openScaner();
            isFirstVisbile = true;
        } else if (!isHidden() && EasyPermissions.hasPermissions(JbeApp.getInstence(), Manifest.permission.CAMERA)) {
            mZBarView.startSpotAndShowRect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onShow() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the scanner view's resources along with the fragment.
        mZBarView.onDestroy();
    }

    private void vibrate() {
        // A 200 millisecond vibration confirms that a code was read.
        Vibrator vibrator = (Vibrator) JbeApp.getInstence().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    private void openScaner() {
        String[] perms = {Manifest.permission.CAMERA};
        // Without permission, the system request is made and, on the first request, an explanatory
        // dialog is shown with it; the camera then starts from onPermissionsGranted instead.
        if (!EasyPermissions.hasPermissions(JbeApp.getInstence(), perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);

            if(CommUtil.isFirstTimeRequestingPermission(Manifest.permission.CAMERA)) {
                if(null == permissDialog) {
                    permissDialog = new PermissDialog().createDialog(requireContext(), Manifest.permission.CAMERA).show();
                }
            }
        } else {
            // With permission already held, the scanner is shown, the camera started and
            // recognition begun, the same three steps onPermissionsGranted performs.
            mZBarView.setVisibility(View.VISIBLE);
            mZBarView.startCamera();
            mZBarView.startSpotAndShowRect();
        }
    }

    private void closeScaner() {
        mZBarView.stopSpotAndHiddenRect();
        mZBarView.stopCamera();
        // Stopping the camera turns the flash off, so the switch shows it off too.
        isFlashOn = false;
        Glide.with(this).asBitmap().load(R.mipmap.light).into(switchFlashImv);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // A read made only of digits is taken as a product code and queried as it is.
        if(CommUtil.isPureNumber(result)) {
            productCode = result;
            scanVm.queryProductDetail(result);
        } else {
            // Anything else counts as a shelf code, taken from the part after the last '/'. For
            // example 'x/shelf/A12' gives 'A12', a value with no '/' is used whole, and split
            // drops a trailing empty part, so 'x/A12/' also gives 'A12'.
            String[] split = result.split("/");
            shelfCode = split[split.length - 1];
            scanVm.queryShelfDetail(shelfCode);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The tip is shown while the camera reports a dark scene and cleared once the scene is
        // bright again.
        String tipText = getString(R.string.please_open_flash);
        if (isDark) {
            mZBarView.getScanBoxView().setTipText(tipText);
        } else {
            mZBarView.getScanBoxView().setTipText("");
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Starts scanning the same way openScaner does when permission is already held.
        mZBarView.setVisibility(View.VISIBLE);
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
        if(null != permissDialog) {
            permissDialog.dismiss();
        }
        // Records that the camera permission has now been requested; openScaner checks this flag
        // before showing the explanatory dialog.
        CommUtil.setFirstTimeRequestingPermission(Manifest.permission.CAMERA, false);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only after a permanent denial, when the system prompt can no
        // longer appear; after a plain denial the next openScaner asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("需要手动设置权限").setRationale("扫码商品需要打开相机权限").setPositiveButton("前往设置界面").setNegativeButton("不使用该功能").build().show();
        }
        if(null != permissDialog) {
            permissDialog.dismiss();
        }
        CommUtil.setFirstTimeRequestingPermission(Manifest.permission.CAMERA, false);
    }

    private void showNormalDialog(String content) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        normalDialog.setIcon(R.mipmap.logo_2x);
        normalDialog.setTitle(getString(R.string.common_tip));
        normalDialog.setMessage(content);
        normalDialog.setPositiveButton(getString(R.string.common_confirm), (dialog, which) -> {
        });
        // The dismiss listener, not the button, restarts scanning, so closing the dialog in any
        // way reopens the scanner that the observer stopped.
        normalDialog.setOnDismissListener(dialog -> {
            openScaner();
        });
        normalDialog.show();
    }

    /**
     * Keeps a JSON list of scanned products in ACache under SCANED_PRODUCT and appends only
     * products whose id is not yet stored. For example, with ids [3, 7] stored, scanning 7 writes
     * nothing and scanning 9 stores [3, 7, 9].
     */
    private void saveLocalProduct(ProductDetail productDetail) {
        ACache aCache = ACache.get(mContext);
        String scanedProducts = aCache.getAsString("SCANED_PRODUCT");
        List<ProductDetail> list;
        Gson gson = new Gson();

        if(StringUtils.isEmpty(scanedProducts)) {
            list = new ArrayList<>();

        } else {
            Type type = new TypeToken<List<ProductDetail>>(){}.getType();
            list = gson.fromJson(scanedProducts, type);
        }

        boolean isScanedProduct = false;
        for(int i=0; i<list.size(); i++) {
            // equals compares the id values, so two separately boxed ids with the same number
            // still match.
            if(list.get(i).getProductId().equals(productDetail.getProductId())) {
                isScanedProduct = true;
                break;
            }
        }

        // The cache is written only when a new entry was added.
        if(!isScanedProduct) {
            list.add(productDetail);
            String productsString = gson.toJson(list);
            aCache.put("SCANED_PRODUCT", productsString);
        }
    }


    /**
     * Uses the same history scheme as saveLocalProduct, stored under SCANED_SHELF and kept free of
     * repeats by product group id.
     */
    private void saveLocalShelf(ProductCombinationVo productCombinationVo) {
        ACache aCache = ACache.get(mContext);
        String scanedShelfString = aCache.getAsString("SCANED_SHELF");
        List<ProductCombinationVo> list;
        Gson gson = new Gson();

        if(StringUtils.isEmpty(scanedShelfString)) {
            list = new ArrayList<>();

        } else {
            Type type = new TypeToken<List<ProductCombinationVo>>(){}.getType();
            list = gson.fromJson(scanedShelfString, type);
        }

        boolean isScanedShelf = false;
        for(int i=0; i<list.size(); i++) {
            if(list.get(i).getProductGroupId().equals(productCombinationVo.getProductGroupId())) {
                isScanedShelf = true;
                break;
            }
        }

        if(!isScanedShelf) {
            list.add(productCombinationVo);
            String shelfsString = gson.toJson(list);
            aCache.put("SCANED_SHELF", shelfsString);
        }
    }

}
