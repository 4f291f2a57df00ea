/*
 * Stores the offered update on the home activity, then requests external storage write permission
 * with code 101, which HomeActivity.onPermissionsGranted matches to download that update.
 */
package com.britevik.buyers.activity.home

import android.Manifest
import com.britevik.business.modle.response.Update
import com.britevik.buyers.activity.message.UpdateHelper
import com.britevik.common.permisson.easypermissions.EasyPermissions

internal class UpdateDownloadCallback(private val source: HomeStartupAction) : UpdateHelper.OnUpdateListener {
    override fun onUpdate(update: Update?) {
        source.activity.updateData = update
        EasyPermissions.requestPermissions(
                source.activity, 101,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
