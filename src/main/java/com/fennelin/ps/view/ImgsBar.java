/*
 * Shows a horizontal strip of selected image thumbnails, each with a delete button, plus an add
 * button and a count label. Each path is stored in imagePaths and is also the tag of its thumbnail
 * item and delete button, so removal finds the view by that tag. With duplicate paths, a removal
 * takes out the first matching view and the first matching list entry. The add button opens a
 * ListDialog whose item clicks go to the listener from setItemClickListener. The bar becomes
 * visible when an image is added and hides when the last one is removed.
 */
package com.fennelin.ps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.dialog.ListDialog;
import com.fennelin.ps.lockscreen.imageloader.ImageLoaderProvider;
import com.fennelin.ps.lockscreen.listener.ImageScaleTypeListener;

import java.util.ArrayList;
import java.util.List;

public class ImgsBar extends LinearLayout implements View.OnClickListener {

	HorizontalScrollView scrollView;
	private LinearLayout imageContainer;
	private TextView countText;
	/**
	 * Drives the count; getImagePaths returns this same list object, so callers see later changes.
	 */
	private ArrayList<String> imagePaths;
	private LayoutInflater inflater;
	/**
	 * Pixel sizes from dimens, forced onto every thumbnail in addImage.
	 */
	private int itemWidth;
	private int itemHeight;
	private AdapterView.OnItemClickListener itemClickListener;
	private CountListener countListener;

	public ImgsBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImgsBar(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.release_comment_img_bar, this);
		imageContainer = (LinearLayout) view.findViewById(R.id.imgsBar);
		scrollView = (HorizontalScrollView) view.findViewById(R.id.imgsBarScrollView);
		countText = (TextView) view.findViewById(R.id.textCount);
		imagePaths = new ArrayList<String>();
		itemWidth = getResources().getDimensionPixelSize(R.dimen.imgs_bar_item_width);
		itemHeight = getResources().getDimensionPixelSize(R.dimen.imgs_bar_item_height);
		View addBtn = view.findViewById(R.id.btnAddImages);
		addBtn.setOnClickListener(this);
	}

	public final void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public final void setCountListener(CountListener countListener) {
		this.countListener = countListener;
	}

	public final void addImage(String path) {
		setVisibility(View.VISIBLE);
		// Inflated without a parent; imageContainer.addView attaches it below.
		View itemView = inflater.inflate(R.layout.selected_img_item, null);
		ImageView thumbView = (ImageView) itemView.findViewById(R.id.imageView);
		// Overrides whatever size the item layout gives the thumbnail.
		ViewGroup.LayoutParams lp = thumbView.getLayoutParams();
		lp.width = itemWidth;
		lp.height = itemHeight;
		thumbView.setLayoutParams(lp);
		View deleteBtn = itemView.findViewById(R.id.deleteBtn);
		deleteBtn.setOnClickListener(this);
		ImageLoaderProvider.getImageLoader().displayFile(path, thumbView, new ImageScaleTypeListener(ImageView.ScaleType.CENTER_CROP));
		// onClick removes by the delete button's tag, and removeImage finds the item view by the
		// item's tag.
		deleteBtn.setTag(path);
		itemView.setTag(path);
		imagePaths.add(path);
		// Inserted before the container's current last child, so that child stays last; with two
		// thumbnails and one trailing view, the new item goes at index 2.
		imageContainer.addView(itemView, imageContainer.getChildCount() - 1);
		final ViewTreeObserver observer = scrollView.getViewTreeObserver();
		// Scrolls to the right end on the next draw, once the new item is laid out, and the
		// listener removes itself so this runs once.
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				observer.removeOnPreDrawListener(this);
				scrollView.fullScroll(View.FOCUS_RIGHT);
				return true;
			}
		});
		updateCount();
	}

	/**
	 * Does nothing for a null or empty list; each path goes through addImage, so the count
	 * listener fires once per image.
	 */
	public final void addImages(List<String> paths) {
		if (paths != null && paths.size() > 0) {
			for (String p : paths) {
				addImage(p);
			}
		}
	}

	public final boolean hasImages() {
		return !imagePaths.isEmpty();
	}

	public final ArrayList<String> getImagePaths() {
		return imagePaths;
	}

	/**
	 * Walks backwards because removeImage shrinks imagePaths; each removal updates the count, and
	 * the last one hides the bar.
	 */
	public final void removeAllImages() {
		final int size = imagePaths.size();
		for (int i = size - 1; i >= 0; i--) {
			removeImage(imagePaths.get(i));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnAddImages:
				// Shows the choices from img_source_choices, and picking one goes to
				// itemClickListener.
				ListDialog listDialog = new ListDialog(getContext(), itemClickListener, R.array.img_source_choices);
				listDialog.setCanceledOnTouchOutside(true);
				listDialog.show();
				break;
			case R.id.deleteBtn:
				// The tag set in addImage names the image to remove.
				removeImage((String) view.getTag());
				break;
		}
	}

	private void removeImage(String path) {
		imageContainer.removeView(imageContainer.findViewWithTag(path));
		imagePaths.remove(path);
		updateCount();
		// Once empty the whole bar hides, and addImage makes it visible again.
		if (imagePaths.isEmpty()) {
			setVisibility(View.GONE);
		}
	}

	private void updateCount() {
		// For example, three images show 3/9; the text only displays the count.
		countText.setText(imagePaths.size() + "/9");
		if (countListener != null) {
			countListener.onCountChanged(imagePaths.size());
		}
	}
}
