/*
 * Shows a share screen with a QR code image and a button that opens an SMS composer filled with
 * configured share text. When it is destroyed it dispatches event type 10, one of the types
 * SettingActivity registers for.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseActivity;
import com.fennelin.plugin.lockscreen.widget.PluginTitleBar;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;

public class ShareActivity extends PluginBaseActivity {
    private ImageView qrCodeView;
    View.OnClickListener shareClickListener = new ShareClickListener(this);

    @Override
    public final int getLayoutId() {
        return R.layout.plugin_share;
    }

    @Override
    public final void initViews() {
        ((PluginTitleBar) findViewById(R.id.titlebar)).setTitle("推荐给朋友");
        this.qrCodeView = (ImageView) findViewById(R.id.share_qrcode);
        // The image resource id comes from ConfigStore under QRCODE_ICON, with 0 when none is
        // stored.
        this.qrCodeView.setImageResource(ConfigStore.getInt("QRCODE_ICON", 0));
        findViewById(R.id.share).setOnClickListener(this.shareClickListener);
    }

    @Override
    public final void handleBack() {
        finish();
        overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_right_out);
    }

    public final void shareBySms() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setAction("android.intent.action.SENDTO");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.putExtra("sms_body", ConfigStore.getString("SHARE_CONTENT"));
        // The smsto: URI names no recipient, so the user picks one in the SMS app; the body comes
        // from the SHARE_CONTENT config value.
        intent.setData(Uri.parse("smsto:"));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().dispatch(new Event(10, null));
        super.onDestroy();
    }
}
