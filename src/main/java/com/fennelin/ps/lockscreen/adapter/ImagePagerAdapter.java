/*
 * Pages through a comment's images at large size, one page per image, loading each image's lUrl
 * scaled to fit. Each page view is inflated when the pager asks for it, added to the pager and
 * returned as its own key. It is removed again when the pager drops it.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.imageloader.ImageLoaderProvider;
import com.fennelin.ps.lockscreen.listener.ImageScaleTypeListener;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
    /**
     * Its size is the page count, and entry i backs page i.
     */
    List<CommentResponse.CommentImg> images;
    protected LayoutInflater inflater;

    public ImagePagerAdapter(List<CommentResponse.CommentImg> list, Context context) {
        this.images = list;
        inflater = LayoutInflater.from(context);
    }

    public List<CommentResponse.CommentImg> getImages() {
        return images;
    }

    /**
     * Pairs with instantiateItem: the object here is the page view returned there.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(View view, int position) {
        CommentResponse.CommentImg image = images.get(position);
        View imageLayout = inflater.inflate(R.layout.list_item_large_img, null);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.pref_img);
        ImageLoaderProvider.getImageLoader().displayImage(image.lUrl, imageView, new ImageScaleTypeListener(ImageView.ScaleType.FIT_CENTER));
        ((ViewPager) view).addView(imageLayout);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

}
