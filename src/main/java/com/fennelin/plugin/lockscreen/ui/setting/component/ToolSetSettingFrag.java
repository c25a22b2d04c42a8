/*
 * Builds the settings screen and owns the state its helper classes share: views, the timeout list
 * data and selection, the progress dialog, and the checkingVersion and isDestroyed flags. The
 * constructor creates the click, item, event and callback helpers, each holding this fragment.
 * initViews then wires them to views, restores switches from stored values, picks the current
 * timeout entry, updates the version label and may fetch user info. showUserInfo is called from
 * initViews, the fetch callback, event 14 and onActivityResult.
 */
package com.fennelin.plugin.lockscreen.ui.setting.component;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ls.common.module.common.image.ImgPrefs;
import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationManager;
import com.fennelin.ls.common.module.common.user.UserManager;
import com.fennelin.ls.common.module.common.user.UserPreference;
import com.fennelin.ls.common.module.common.version.VersionManager;
import com.fennelin.ls.library.ui.dialog.UpgradeDialog;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseFragment;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.service.KeyguardService;
import com.fennelin.plugin.lockscreen.ui.setting.adapter.TimeoutListAdapter;
import com.fennelin.plugin.lockscreen.ui.setting.pass.PasswordStore;
import com.fennelin.util.cache.EventDispatcher;
import com.fennelin.util.cache.EventListener;
import com.umeng.fb.FeedbackAgent;

/**
 * 设置模块
 */
public class ToolSetSettingFrag extends PluginBaseFragment {
    View.OnClickListener clickListener;
    private TextView userNameText;
    TextView lockStartTimeText;
    FeedbackAgent feedbackAgent;
    ImageView openLockScreenIcon,  download3gIcon, lockStartTimeArrow;
    private ImageView userIconView, genderView;
    ListView lockTimeList;
    ImageManager imageManager;
    EventListener eventListener;
    AdapterView.OnItemClickListener itemClickListener;
    /**
     * Index shared by timeoutEntries and timeoutValues; it is set by initViews and by the list
     * item listener.
     */
    int selectedTimeoutIndex;
    String[] timeoutEntries;
    String[] timeoutValues;
    /**
     * Null until the timeout row is first tapped, when SettingClickListener creates it.
     */
    TimeoutListAdapter timeoutAdapter;
    UserInfo userInfo;
    ProgressDialog progressDialog;
    /**
     * True between SettingVersionCallback.onStart and onFinish; a tap on the update row during
     * that time only reshows the dialog.
     */
    boolean checkingVersion;
    SimpleResultCallback versionCallback;
    /**
     * Set in onDestroy; the version callback checks it before touching the UI.
     */
    boolean isDestroyed;

    SimpleResultCallback userInfoCallback;

    @Override
    protected final int getLayoutId() {
        return R.layout.plugin_toolset_setting;
    }

    public ToolSetSettingFrag() {
        versionCallback = new SettingVersionCallback(this);
        clickListener = new SettingClickListener(this);
        itemClickListener = new LockTimeItemClickListener(this);
        eventListener = new UserInfoEventListener(this);
        userInfoCallback = new UserInfoCallback(this);
    }

    @Override
    protected final void initViews() {
        // Paired with removeListener in onDestroy; until then UserInfoEventListener refreshes the
        // user panel on each event 14.
        EventDispatcher.getInstance().addListener(14, eventListener);

        // Starts KeyguardService on every view setup while the switch is on, and the switch
        // defaults to on when nothing is stored. When the switch is off, nothing is stopped here.
        boolean lockScreenOn = PrefUtils.getBooleanWithDefault("OPEN_LOCK_SCREEN", true);
        if (lockScreenOn) {
            enableLockScreen();
        }

        imageManager = ImageManager.getInstance();

        openLockScreenIcon = (ImageView) findView(R.id.open_lock_screen_iv);
        download3gIcon = (ImageView) findView(R.id.download_in_3g_iv);

        //锁屏超时时间
        lockStartTimeText = (TextView) findView(R.id.lock_start_time);
        lockTimeList = (ListView) findView(R.id.lockTimeLv);
        lockStartTimeArrow = (ImageView) findView(R.id.lock_start_time_arrow);
        userIconView = (ImageView) findView(R.id.icon);
        userNameText = (TextView) findView(R.id.name);
        genderView = (ImageView) findView(R.id.gender);

        // add guide btn
        String guideAction = ConfigStore.getGuideActivityAction();
        // SettingClickListener launches this same action when the guide row is tapped.
        if (!TextUtils.isEmpty(guideAction)) {
            findView(R.id.guide).setVisibility(View.VISIBLE);
        }

        //事件绑定
        findView(R.id.cancel_sys_lockscreen).setOnClickListener(clickListener);
        findView(R.id.lockscreen_pass).setOnClickListener(clickListener);
        findView(R.id.open_lock_screen_option).setOnClickListener(clickListener);
        findView(R.id.download_in_3g).setOnClickListener(clickListener);
        findView(R.id.feedback).setOnClickListener(clickListener);
        findView(R.id.userInfo).setOnClickListener(clickListener);
        findView(R.id.lockTime).setOnClickListener(clickListener);
        findView(R.id.checkUpdate).setOnClickListener(clickListener);
        findView(R.id.guide).setOnClickListener(clickListener);
        lockTimeList.setOnItemClickListener(itemClickListener);
        findView(R.id.share_to_friend).setOnClickListener(clickListener);
        findView(R.id.home_sys_lockscreen).setOnClickListener(clickListener);
        //初始化锁屏开关按钮
        openLockScreenIcon.setSelected(lockScreenOn);

        //飞量下载开关
        imageManager.getImgPrefs();
        boolean downloadIn3g = ImgPrefs.isDownloadOn3g();
        download3gIcon.setSelected(downloadIn3g);

        //用用户信息
        UserInfo info = UserManager.getInstance().loadUserInfo();
        showUserInfo(info);

        // 更新密码状态
        updatePassHint();

        timeoutEntries = getResources().getStringArray(R.array.screen_timeout_entries);
        timeoutValues = getResources().getStringArray(R.array.screen_timeout_values);

        // A missing setting reads as 0.
        long timeoutDelay = Settings.System.getInt(hostActivity.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, 0);

        // Picks the last index, in array order, whose value does not exceed the current timeout.
        // E.g. values 15000, 30000, 60000 with a timeout of 45000 give index 1; a timeout below
        // every value, or a negative one, keeps index 0.
        selectedTimeoutIndex = 0;
        if (timeoutDelay >= 0) {
            for (int i = 0; i < timeoutValues.length; i++) {
                if (timeoutDelay >= Long.parseLong(timeoutValues[i].toString())) {
                    selectedTimeoutIndex = i;
                }
            }
        }


        //锁屏超时
        lockStartTimeText.setText(timeoutEntries[selectedTimeoutIndex]);

        //用户反馈
        feedbackAgent = new FeedbackAgent(hostActivity);
        feedbackAgent.sync();

        //拿取位置更新
        LocationManager.getInstance();
        LocationInfo locationInfo = LocationManager.loadLocation(getActivity());
        // Locating restarts only when no location is stored or the stored one is not recent.
        if (locationInfo == null || !locationInfo.isRecent()) {
            LocationManager.getInstance().startLocating(null);
        }
        View hasNewIcon = findView(R.id.hasNewIcon);
        int newVersionCode = VersionManager.getInstance().getNewVersionCode();
        int currentVersion = ConfigStore.getInt("VERSION_CODE", 0);
        String versionName = ConfigStore.getString("VERSION_NAME");
        // The new-version badge stays visible only when the newest known code is above the
        // installed one, e.g. 12 over 11; equal codes hide it.
        if(newVersionCode<=currentVersion){
            hasNewIcon.setVisibility(View.GONE);
        }
        TextView currentVersionTv = (TextView) findView(R.id.currentVersion);
        currentVersionTv.setText(getString(R.string.current_version) + versionName + (CommonConstants.isDebug() ? "debug" : ""));

        Version cacheVersion = VersionManager.getInstance().loadVersion();
        // A cached newer version marked forbiddenUpdate opens the upgrade dialog on every setup,
        // without running a new check.
        if(cacheVersion != null && cacheVersion.newer && cacheVersion.forbiddenUpdate) {
            UpgradeDialog dialog = new UpgradeDialog(getActivity(), cacheVersion);
            dialog.show();
        }

        UserManager userManager = UserManager.getInstance();
        userInfo = userManager.loadUserInfo();
        // The network fetch is skipped only when the stored info has a value and UserPreference
        // records an earlier fetch. getPreferences is called before the static check, as with
        // ImgPrefs.
        if (userInfo.hasVal()) {
            userManager.getPreferences();
            if (UserPreference.hasFetchedUserInfo()) {
                return;
            }
        }
        UserManager.fetchUserInfo(userInfoCallback);
    }

    /**
     * 更新密码提示信息
     */
    public final void updatePassHint() {
        TextView lockscreenPassHint = (TextView) findView(R.id.lockscreen_pass_hint);
        if (TextUtils.isEmpty(PasswordStore.getPassword())) {
            lockscreenPassHint.setText("无密码");
        } else {
            lockscreenPassHint.setText("数字密码");
        }
    }

    /**
     * Starts KeyguardService with IS_CHECK_UPDATE_IMGS set to false. It runs on setup while the
     * switch is on and whenever the switch is turned on.
     */
    final void enableLockScreen() {
        Intent service = new Intent(hostActivity, KeyguardService.class);
        service.putExtra("IS_CHECK_UPDATE_IMGS", false);
        startServiceIntent(service);
    }

    /**
     * Called only when the switch is turned off; initViews never stops the service.
     */
    final void disableLockScreen() {
        stopServiceOfClass(KeyguardService.class);
    }

    /**
     * Fills the avatar, nickname and gender views, so initViews must have found them first. An
     * empty icon URL leaves the avatar view untouched.
     */
    void showUserInfo(UserInfo user) {
        // 显示用户头像
        if (!TextUtils.isEmpty(user.userIcon)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 decodes at two bytes per pixel instead of four, with no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.default_photo)
                    .showImageOnFail(R.drawable.default_photo)
                    .showStubImage(R.drawable.default_photo)
                    .cacheInMemory()
                    .cacheOnDisc()
                    .decodingOptions(options)
                    .displayer(new SimpleBitmapDisplayer())
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(user.userIcon, userIconView, displayOptions);
        }

        // 显示昵称
        userNameText.setText(TextUtils.isEmpty(user.userName) ? "未知" : user.userName);

        // 显示性别
        if (user.gender == UserInfo.Gender.Unkoown.val) {
            genderView.setImageResource(R.drawable.unknown_gender);
        } else {
            // Any gender value other than Unkoown and Male shows the girl icon.
            genderView.setImageResource(user.gender == UserInfo.Gender.Male.val ? R.drawable.boy : R.drawable.girl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the stored info for any request and result code, including a cancelled result.
        super.onActivityResult(requestCode, resultCode, data);
        UserManager userManager = UserManager.getInstance();
        UserInfo userInfo = userManager.loadUserInfo();
        showUserInfo(userInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here, but callbacks already handed out still hold this fragment and rely on
        // isDestroyed to skip UI work.
        versionCallback = null;
        EventDispatcher.getInstance().removeListener(14, eventListener);
        isDestroyed = true;
        userInfoCallback = null;
        // Exceptions from cancelling the dialog are swallowed.
        try{
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.cancel();
            }
        } catch (Exception e){
        }
    }
}
