/*
 * Result callback passed to VersionManager.checkVersion; it holds the DownloadService that started
 * the check.
 */
package com.fennelin.ls.library.service;

import com.fennelin.ls.common.module.SimpleResultCallback;

final class UpgradeCheckCallback extends SimpleResultCallback {

    final DownloadService service;

    UpgradeCheckCallback(DownloadService service) {
        super();
        this.service = service;
    }
}
