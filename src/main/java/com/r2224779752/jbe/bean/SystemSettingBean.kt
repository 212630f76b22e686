/*
 * Row data for the settings list: texts, status flag and permissions.
 */
package com.r2224779752.jbe.bean

class SystemSettingBean(
        var mainDesc:String? = null,
        var switchStatus:Boolean = false,
        var subDesc:String? = null,
        var parms: Array<String>?)
