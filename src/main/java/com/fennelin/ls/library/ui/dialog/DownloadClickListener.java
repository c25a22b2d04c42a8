/*
 * Yes-button handler for UpgradeDialog: it closes the dialog and starts DownloadService with
 * ACTION_DOWNLOAD_START. The version's download URL and file name go in the url and fileName
 * extras that the service reads.
 */
package com.fennelin.ls.library.ui.dialog;

import android.content.Intent;
import android.view.View;

import com.fennelin.ls.library.service.DownloadService;

final class DownloadClickListener implements View.OnClickListener {

    final UpgradeDialog dialog;

    DownloadClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.dialog.getContext(), DownloadService.class);
        intent.setAction("ACTION_DOWNLOAD_START");
        intent.putExtra("url", this.dialog.version.downloadUrl);
        intent.putExtra("fileName", this.dialog.version.fileName);
        this.dialog.getContext().startService(intent);
    }
}
