/*
 * Menu bar with a new-topic button, two tab buttons, a settings button and a count badge. Clicks
 * act only when the view's context is a LockScreenAct: they start a new topic and log a newTopic
 * analytics event, switch to page 1 or 2, or open SettingActivity. selectTab moves the selected
 * highlight between the two tabs. The badge count sets both the badge text and actionButton's
 * image, so actionButton must be assigned before setBadgeCount or decreaseBadgeCount runs.
 */
package com.fennelin.ps.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.plugin.lockscreen.ui.setting.activity.SettingActivity;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.LockScreenAct;
import com.umeng.analytics.MobclickAgent;

public class MenuTools extends LinearLayout implements View.OnClickListener {
	/**
	 * Assigned from outside this class; the badge methods set its image.
	 */
	public ImageButton actionButton;
	private View newTopicButton;
	private View firstTabButton;
	private View secondTabButton;
	private View optionButton;
	private TextView badgeText;
	private LayoutInflater inflater;
	/**
	 * Starts at 0, which matches no tab, so the first selectTab has nothing to clear.
	 */
	private int selectedTab;
	/**
	 * Stored so decreaseBadgeCount can subtract from it; it can go below zero.
	 */
	private int badgeCount;

	public MenuTools(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MenuTools(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Only tabs 1 and 2 map to buttons and other values are ignored, so selectTab(0) just clears
	 * the highlight.
	 */
	private void setTabSelected(int tab, boolean selected) {
		if (tab == 1) {
			firstTabButton.setSelected(selected);
		} else if (tab == 2) {
			secondTabButton.setSelected(selected);
		}
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.menu_tools, this);
		newTopicButton = view.findViewById(R.id.btnNewTopic);
		firstTabButton = view.findViewById(R.id.btnCreate);
		secondTabButton = view.findViewById(R.id.btnMine);
		optionButton = view.findViewById(R.id.btnSetting);
		badgeText = (TextView) view.findViewById(R.id.textNewMsgCount);
		badgeText.setVisibility(View.GONE);
		newTopicButton.setOnClickListener(this);
		firstTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);
		optionButton.setOnClickListener(this);
	}

	private void updateBadgeText(int count) {
		// Counts above 99 show "..", so 120 shows "..", while 99 shows 99.
		if (count > 99) {
			badgeText.setText("..");
		} else {
			badgeText.setText(count + "");
		}
	}

	public final void selectTab(int tab) {
		// The old tab is cleared before the new one is set, so selecting the current tab again
		// leaves it selected.
		setTabSelected(selectedTab, false);
		setTabSelected(tab, true);
		selectedTab = tab;
	}

	public final void setBadgeCount(int count) {
		this.badgeCount = count;
		// Zero or a negative count hides the badge and restores the plain menu image.
		if (count <= 0) {
			badgeText.setVisibility(View.GONE);
			actionButton.setImageResource(R.drawable.select_open_menu);
		} else {
			badgeText.setVisibility(View.VISIBLE);
			updateBadgeText(count);
			actionButton.setImageResource(R.drawable.has_new);
		}
	}

	/**
	 * 减少badge数量
	 *
	 * @param dec 减少的数量
	 */
	public final void decreaseBadgeCount(int dec) {
		// For example, a stored 5 minus 2 shows 3; minus 7 gives -2, which hides the badge and
		// stays stored.
		this.badgeCount -= dec;
		if (this.badgeCount <= 0) {
			badgeText.setVisibility(View.GONE);
			actionButton.setImageResource(R.drawable.select_open_menu);
		} else {
			updateBadgeText(this.badgeCount);
			actionButton.setImageResource(R.drawable.has_new);
		}
	}

	@Override
	public void onClick(View view) {
		final Context context = getContext();
		// Clicks do nothing when the context is not a LockScreenAct.
		if (context instanceof LockScreenAct) {
			final LockScreenAct lockAct = (LockScreenAct) context;
			switch (view.getId()) {
				case R.id.btnNewTopic:
					lockAct.startReleaseComment();
					MobclickAgent.onEvent(context, "newTopic");
					break;
				case R.id.btnCreate:
					// btnCreate is tab 1 and btnMine is tab 2 in setTabSelected, matching these
					// page numbers.
					lockAct.setCurrentPage(1);
					break;
				case R.id.btnMine:
					lockAct.setCurrentPage(2);
					break;
				case R.id.btnSetting:
					// Opens the settings panel as the lock screen's content bar does.
					lockAct.startActivity(new Intent(lockAct, SettingActivity.class));
					// Sets the enter and exit animations, called right after startActivity as the
					// platform requires.
					lockAct.overridePendingTransition(R.anim.plugin_anim_bottom_in, R.anim.plugin_anim_none);
					break;
			}
		}
	}
}
