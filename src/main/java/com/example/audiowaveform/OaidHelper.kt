package com.example.audiowaveform

import android.content.Context

import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

/**
 * Asks the MSA OAID SDK for the device's OAID. The SDK answers through its listener, or with an
 * error code from InitSdk, which is reported as the error.
 */
class OaidHelper(private val context: Context) : IIdentifierListener {
    private var callback: OaidCallback? = null

    fun getDeviceIds(callback: OaidCallback) {
        this.callback = callback
        val code = MdidSdkHelper.InitSdk(context, true, this)
        val error = when (code) {
            1008611 -> "不支持的设备厂商"
            1008612 -> "不支持的设备"
            1008613 -> "加载配置文件出错"
            1008615 -> "反射调用出错"
            else -> null
        }
        if (error != null) {
            callback.onResult(null, false, false, error + " (" + code + ")")
        }
    }

    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        callback?.onResult(supplier?.getOAID(), isSupport, false, null)
    }
}
