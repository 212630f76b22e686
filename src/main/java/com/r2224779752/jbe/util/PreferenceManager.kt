/*
 * Keeps boolean flags in the default MMKV store; initialize must run before any other call, and
 * keys never saved read back as false.
 */
package com.r2224779752.jbe.util

import android.content.Context
import com.tencent.mmkv.MMKV

object PreferenceManager {
    private const val FIELD_KEY = "my_field"
    private lateinit var mmkv: MMKV

    fun initialize(context: Context) {
        MMKV.initialize(context)
        mmkv = MMKV.defaultMMKV()
    }
    fun saveField(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    fun getField(key: String): Boolean {
        return mmkv.decodeBool(key, false)
    }

    fun updateField(key: String, value: Boolean) {
        saveField(key, value)
    }
}
