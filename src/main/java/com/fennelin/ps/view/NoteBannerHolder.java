/*
 * Binds a note banner, a title and an image, into an existing item view and opens the note's URL
 * in a web view when the content is tapped. bind skips a note whose id equals the one last stored
 * under has_read_note_id in the user preferences; otherwise it shows the note and stores its id.
 * The close button starts hidden, appears when a note binds, and tapping it hides only that
 * button.
 */
package com.fennelin.ps.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.ls.common.module.common.user.UserManager;
import com.fennelin.ls.common.module.common.user.UserPreference;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.bean.CommentResponse.Note;
import com.fennelin.ps.lockscreen.imageloader.DefaultImageDisplayer;
import com.fennelin.ps.lockscreen.util.UrlOpener;
import com.fennelin.util.screen.ScreenUtil;

public final class NoteBannerHolder implements View.OnClickListener {

	private Context context;
	private View closeView;
	private TextView titleText;
	private Note note;
	private ImageView imageView;

	public NoteBannerHolder(View itemView, Context context) {
		this.context = context;
		View content = itemView.findViewById(R.id.ad_content);
		content.setOnClickListener(this);
		titleText = (TextView) itemView.findViewById(R.id.ad_title);
		imageView = (ImageView) itemView.findViewById(R.id.ad_img);
		closeView = itemView.findViewById(R.id.btn_close_ad);
		closeView.setOnClickListener(this);
		// Stays hidden until a note binds.
		closeView.setVisibility(View.GONE);

		int screenWidth = ScreenUtil.getScreenWidth(context);
		// Full screen width, with a height of 0.238 of it; a 1080 px wide screen gives 257 px.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.238));
		imageView.setLayoutParams(layoutParams);
	}

	public final void bind(Note note) {
		if (note == null) {
			return;
		}
		UserManager.getInstance();
		// 0 is the default when nothing is stored, so a note with id 0 is never shown.
		int readNoteId = UserPreference.getPreferences().getInt("has_read_note_id", 0);
		// A note already seen returns before this.note is set, so taps keep using the previous
		// note, if any.
		if (readNoteId == note.id) {
			return;
		}
		this.note = note;
		closeView.setVisibility(View.VISIBLE);
		titleText.setText(note.title);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(note.imgUrl, imageView, DefaultImageDisplayer.largeOptions);
		// commit() writes synchronously, so the id is stored as soon as the banner binds, not when
		// it is tapped.
		UserPreference.getPreferences().edit().putInt("has_read_note_id", note.id).commit();
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.ad_content:
				// Taps before any note binds, or on a note without a URL, do nothing.
				if (note != null && !TextUtils.isEmpty(note.url)) {
					UrlOpener.openInWebView(note.url, context);
				}
				break;
			case R.id.btn_close_ad:
				// Only the close button itself is hidden; the banner content stays.
				closeView.setVisibility(View.GONE);
				break;
		}
	}
}
