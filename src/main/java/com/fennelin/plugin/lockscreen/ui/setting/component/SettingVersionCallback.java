/*
 * Drives the settings screen through a version check. onStart raises checkingVersion and shows the
 * fragment's progress dialog, and onFinish clears the flag and cancels the dialog. In between, a
 * newer Version opens an UpgradeDialog, an up-to-date one shows a toast, and an error shows a
 * failure toast. Every method except onStart does nothing once the fragment's isDestroyed is set.
 */
package com.fennelin.plugin.lockscreen.ui.setting.component;

import android.widget.Toast;

import com.fennelin.ls.common.error.ApiException;
import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ls.library.ui.dialog.UpgradeDialog;

final class SettingVersionCallback extends SimpleResultCallback {
    final ToolSetSettingFrag fragment;

    SettingVersionCallback(ToolSetSettingFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.checkingVersion = true;
        fragment.progressDialog.show();
    }

    @Override
    public void onSuccess(Object data) {
        if (!fragment.isDestroyed) {
            // The result must be a Version; any other type throws ClassCastException here.
            Version version = (Version) data;
            if (version.newer) {
                UpgradeDialog dialog = new UpgradeDialog(fragment.hostActivity, version);
                dialog.show();
            } else {
                Toast.makeText(fragment.hostActivity, "已是最新版本!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFinish() {
        if (!fragment.isDestroyed) {
            fragment.checkingVersion = false;
            fragment.progressDialog.cancel();
        }
    }

    @Override
    public void onError(ApiException e) {
        if (!fragment.isDestroyed) {
            Toast.makeText(fragment.hostActivity, "获取失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
