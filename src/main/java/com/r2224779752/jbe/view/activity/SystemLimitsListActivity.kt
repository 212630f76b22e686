/*
 * Lists the camera, phone-state and fine-location permissions, with whether each is currently
 * granted and a reason for each. initData rebuilds the list from live permission checks. It runs
 * again in onStart and after a grant, so coming back from the system settings refreshes the rows.
 * Permission results are passed to EasyPermissions, which calls onPermissionsGranted or
 * onPermissionsDenied; a permanent denial shows a dialog that points to the app settings.
 */
package com.r2224779752.jbe.view.activity

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.r2224779752.jbe.R
import com.r2224779752.jbe.adapter.SystemLimitsAdapter
import com.r2224779752.jbe.base.BDLocationManager
import com.r2224779752.jbe.base.BaseActivity
import com.r2224779752.jbe.bean.SystemSettingBean
import com.r2224779752.jbe.util.CommUtil
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * @description: 系统权限页面
 */

class SystemLimitsListActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    var toolbar: Toolbar? = null
    var recyclerview: RecyclerView? = null
    var systemLimitsAdapter: SystemLimitsAdapter? = null
    override fun getLayout(): Int {
        return R.layout.activity_sytsem_limits_list
    }

    override fun init() {
        toolbar = findViewById(R.id.toolbar)
        recyclerview = findViewById(R.id.rv_system)
        toolbar?.title = getString(R.string.system_permission_list)
        toolbar?.setNavigationOnClickListener { finish() }
        recyclerview?.layoutManager = LinearLayoutManager(this)
        systemLimitsAdapter = SystemLimitsAdapter()
        recyclerview?.adapter = systemLimitsAdapter
        initData()
    }

    private fun initData() {
        // The checks run fresh on every call rather than being cached, which is why each rerun
        // picks up changes.
        val hasCameraPermission = EasyPermissions.hasPermissions(
            this, "android.permission.CAMERA"
        )
        val hasPhoneStatePermission = EasyPermissions.hasPermissions(
            this, "android.permission.READ_PHONE_STATE"
        )
        val hasLocationPermission = EasyPermissions.hasPermissions(
            this, "android.permission.ACCESS_FINE_LOCATION"
        )
        // Rows appear in the order they are added: camera, phone state, location. Each bean
        // carries the permission array its row refers to.
        val systemSettingBeans: MutableList<SystemSettingBean> = ArrayList()
        val cameraPermission = SystemSettingBean(
            "允许集匠访问您的相机权限", hasCameraPermission,
            "提供拍摄商品二维码的功能",
            arrayOf("android.permission.CAMERA")
        )
        val phonePermission = SystemSettingBean(
            "允许集匠获取设备信息", hasPhoneStatePermission,
            "上报crash日志用于统计设备分布情况",
            arrayOf("android.permission.READ_PHONE_STATE")
        )
        val locationPermission = SystemSettingBean(
            "允许集匠获取位置信息", hasLocationPermission,
            "app首次打开会申请定位权限，上报经纬度返回不同商品列表展示。获取定位信息用于帮助用户定位附近零售店",
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION"
            )
        )
        systemSettingBeans.add(cameraPermission)
        systemSettingBeans.add(phonePermission)
        systemSettingBeans.add(locationPermission)
        // Hands the freshly built list to the adapter on every call.
        systemLimitsAdapter?.resetData(systemSettingBeans)
        // Location setup starts whenever the permission is already held, so it can run on each
        // onStart and each grant, not just once.
        if (hasLocationPermission) {
            BDLocationManager.getInstance().initLocationOption()
        }
    }

    override fun onStart() {
        super.onStart()
        initData()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The super call keeps the base handling; EasyPermissions then checks the results and
        // calls this class's callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Any grant reruns initData so the matching row flips to granted.
        initData()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The rationale text is looked up for perms[0], the first denied permission.
            AppSettingsDialog.Builder(this)
                .setTitle("需要手动设置权限")
                .setRationale(CommUtil.getPermTips(perms[0]))
                .setPositiveButton("前往设置界面")
                .setNegativeButton("不使用该功能")
                .build().show()
        }
    }
}
