/*
 * Shows SystemSettingBean rows in a RecyclerView, each with two description texts and a status
 * label. Tapping a row asks for that row's permissions when any are missing. resetData replaces
 * the whole backing list before onBindViewHolder reads rows by position.
 */
package com.r2224779752.jbe.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.r2224779752.jbe.R
import com.r2224779752.jbe.base.JbeApp
import com.r2224779752.jbe.bean.SystemSettingBean

import pub.devrel.easypermissions.EasyPermissions

class SystemLimitsAdapter : RecyclerView.Adapter<SystemLimitsAdapter.MyViewHolder>() {
    /**
     * Callers change this only through resetData, which copies the given items into it, so later
     * edits to the caller's list don't show here.
     */
    private val itemList: ArrayList<SystemSettingBean> by lazy { arrayListOf<SystemSettingBean>() }
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainDescTextView: TextView = itemView.findViewById(R.id.tvMainDesc)
        val subDescTextView: TextView = itemView.findViewById(R.id.tvSubDesc)
        val settingTextView: TextView = itemView.findViewById(R.id.tvGoSetting)
    }
    fun resetData(list: MutableList<SystemSettingBean>) {
        itemList.clear()
        itemList.addAll(list)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_systemlimits, parent, false)
        return MyViewHolder(v)
    }
    override fun getItemCount(): Int {
        return itemList.size
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = itemList[position]
        //文案
        holder.mainDescTextView.text = model.mainDesc
        holder.subDescTextView.text = model.subDesc
        // The label follows the stored switchStatus; the real permission state is not checked
        // here.
        if (model.switchStatus) {
            holder.settingTextView.text = "已开启"
        } else {
            holder.settingTextView.text = "去设置"
        }
        // Rows with null parms ignore taps; otherwise request code 100 is used, and the item
        // view's context must be an Activity for the cast to succeed.
        holder.itemView.setOnClickListener {
            val parmsList = model.parms
            if (parmsList == null) return@setOnClickListener
            if (!EasyPermissions.hasPermissions(JbeApp.getInstence(), *parmsList)) {
                EasyPermissions.requestPermissions(holder.itemView.context as Activity, "打开xxx", 100, *parmsList)
            }
        }
    }
}
