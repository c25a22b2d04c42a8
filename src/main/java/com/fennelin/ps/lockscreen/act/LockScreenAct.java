/*
 * Main screen: a three-tab pager holding the lock screen, the comment list and the new-reply list.
 * The menu button and MenuTools are hidden on page 0 and the button is shown on the other pages,
 * where tapping it toggles MenuTools. startReleaseComment opens ReleaseCommentAct as request 1,
 * but only once EditNameActivityHelper reports a logged-in user. onActivityResult then refreshes
 * or shows the comments tab, or retries the release after the request-2 name screen returns 201.
 * Back and new intents return the pager to page 0.
 */
package com.fennelin.ps.lockscreen.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.fennelin.ls.library.ui.activity.MainActivity;
import com.fennelin.plugin.lockscreen.ui.lockscreen.LockScreenFragment;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.frament.CommentFragment;
import com.fennelin.ps.lockscreen.frament.NewReplyFragment;
import com.fennelin.ps.lockscreen.util.EditNameActivityHelper;
import com.fennelin.ps.view.MenuTools;

public class LockScreenAct extends MainActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private LockScreenPagerAdapter pagerAdapter;
	private ViewPager pager;
    public MenuTools menuTools;
    private ImageButton menuButton;

	public final void hideMenu() {
		menuTools.setVisibility(View.GONE);
		menuButton.setSelected(false);
	}

	@Override
	public final void initContent() {
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new LockScreenPagerAdapter(this, getSupportFragmentManager(), this, pager, this);
		// Tab order fixes the page indexes used throughout: 0 lock screen, 1 comments, 2 new
		// replies.
		pagerAdapter.addTab(LockScreenFragment.class);
		pagerAdapter.addTab(CommentFragment.class);
		pagerAdapter.addTab(NewReplyFragment.class);

		menuButton = (ImageButton) findViewById(R.id.theme);
		// Starts hidden because the pager opens on the lock screen page.
		menuButton.setVisibility(View.GONE);
		menuButton.setOnClickListener(this);
		menuTools = (MenuTools) findViewById(R.id.menu_tools);
        menuTools.setVisibility(View.GONE);
        // MenuTools gets a reference to the button that toggles it.
        menuTools.actionButton = menuButton;
	}

	public final void hideMenuButton() {
		menuButton.setVisibility(View.GONE);
	}

	public final void decreaseBadgeCount(int count) {
		menuTools.decreaseBadgeCount(count);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from startReleaseComment, and result 200 means a comment was
        // released. The comments tab is refreshed if it is already showing, otherwise the pager
        // switches to it. Request code 2 with 201 means the name gate was passed: go on to release.
        if (requestCode == 1 && resultCode == 200){
            if (pager.getCurrentItem() == 1){
                pagerAdapter.refreshComments();
            } else {
                setCurrentPage(1);
            }
        } else if (requestCode == 2 && resultCode == 201) {
            startReleaseComment();
        }
    }

	@Override
	public void onBackPressed() {
		// super is never called, so back only returns to page 0 and is ignored there; it never
		// closes the activity.
		if (pager.getCurrentItem() != 0) {
			pager.setCurrentItem(0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.theme:
			// The button's selected state follows the menu being open.
			boolean isShow = menuTools.getVisibility() == View.VISIBLE;
			v.setSelected(!isShow);
			menuTools.setVisibility(isShow ? View.GONE : View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

	@Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // A new intent always brings the pager back to the lock screen page.
        pager.setCurrentItem(0);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// Returning to page 0 hides both the button and any open menu.
		if (position == 0){
			hideMenuButton();
			hideMenu();
		} else {
			showMenuButton();
		}
	}

	public final void setCurrentPage(int index){
		pager.setCurrentItem(index);
	}

	public final void showMenuButton() {
		menuButton.setVisibility(View.VISIBLE);
	}

	public final void setBadgeCount(int count) {
		menuTools.setBadgeCount(count);
	}

	public final void startReleaseComment() {
		EditNameActivityHelper nameActivityHelper = new EditNameActivityHelper(this);
		// Only when ensureLoggedIn returns true is the release screen opened; a 201 on request 2
		// calls this method again.
		if (nameActivityHelper.ensureLoggedIn()) {
			Intent i = new Intent(this, ReleaseCommentAct.class);
			startActivityForResult(i, 1);
		}
	}

}
