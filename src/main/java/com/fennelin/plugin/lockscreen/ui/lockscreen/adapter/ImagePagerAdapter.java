/*
 * Supplies ViewPager pages for a list of OneImg, inflating one image item view per position.
 * Images bundled as raw resources are decoded immediately with RGB_565 options. File images are
 * handed to Universal Image Loader with a memory cache and a placeholder for an empty path or a
 * failed load. Returning POSITION_NONE makes the pager rebuild every page when the data set
 * changes, so edits to the shared list appear after notifyDataSetChanged.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.plugin.lockscreen.R;

import java.io.InputStream;
import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
    /**
     * Used only for file images; RGB_565 stores two bytes per pixel instead of four.
     */
    private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_photo)
            .showImageOnFail(R.drawable.default_photo)
            .cacheInMemory()
            .decodingOptions(new BitmapFactory.Options() {{
                inPreferredConfig = Bitmap.Config.RGB_565;
                inPurgeable = true;
                inInputShareable = true;
            }})
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Held by reference, and getImages returns this same list.
     */
    List<OneImg> images;
    /**
     * Static yet reassigned by each constructor, so all instances share the options of the most
     * recently created adapter, which always hold the same values.
     */
    private static BitmapFactory.Options decodeOptions;
    protected LayoutInflater inflater;
    private Context context;

    public ImagePagerAdapter(List<OneImg> images, Context context) {
        this.images = images;
        this.context = context;
        inflater = LayoutInflater.from(context);

        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
    }

    public final List<OneImg> getImages() {
        return images;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final int getCount() {
        return images.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        OneImg img = images.get(position);
        View view = inflater.inflate(R.layout.plugin_imgflow_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.item_img);
        if (img.isApkImg()) {
            int resId = img.resId;
            // Decoded on the calling thread; the stream is closed right after decoding even when
            // decodeStream returns null.
            InputStream in = context.getResources().openRawResource(resId);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
            IoUtils.closeSilently(in);
            imageView.setImageBitmap(bitmap);
        } else {
            ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(img.getSubField().file), imageView, displayOptions);
        }

        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own root view, which instantiateItem returns.
        return view == object;
    }
}
