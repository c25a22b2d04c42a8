/*
 * Image picker: images from MediaStore are grouped into albums by folder name and listed. Tapping
 * an album fills a grid, and tapping a grid image appends it to a horizontal strip of selected
 * images, up to 9. Confirming returns the selected paths with result code 200. imageAdapter is
 * non-null exactly while the grid is showing, and back, delete and cancel rely on that. Paths
 * passed in through the intent are added to the strip at startup.
 */
package com.fennelin.ps.lockscreen.act;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.BaseActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.adapter.AlbumAdapter;
import com.fennelin.ps.lockscreen.adapter.LocalImageAdapter;
import com.fennelin.ps.lockscreen.bean.LocalImageAlbum;
import com.fennelin.ps.lockscreen.bean.LocalImageAlbum.LocalImage;
import com.fennelin.ps.lockscreen.imageloader.ImageLoaderProvider;
import com.fennelin.ps.lockscreen.listener.ImageScaleTypeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能说明：选择照片界面
 */
public class SelectImageAlbumAct extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView albumList;
    private GridView imageGrid;
    private AlbumAdapter albumAdapter;
    private LocalImageAdapter imageAdapter;
    private ViewGroup selectedContainer;
    HorizontalScrollView selectedScroll;
    private TextView countText;
    /**
     * Kept in selection order and returned as is; the same list is handed to each grid adapter.
     */
    private ArrayList<String> selectedImgs = new ArrayList<String>();

    private void updateCountText() {
        // E.g. three selected images show "3/9".
        countText.setText(selectedImgs.size() + "/9");
    }

    private void setPanelVisible(int vis) {
        albumList.setVisibility(vis);
        // The album list and the image grid are never visible together.
        imageGrid.setVisibility(vis == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void addSelectedImage(String imgPath) {
        View itemView = getLayoutInflater().inflate(R.layout.item_image_selected, null);
        ImageView img = (ImageView) itemView.findViewById(R.id.img_img);
        View delView = itemView.findViewById(R.id.txt_delete);
        delView.setOnClickListener(this);
        ImageLoaderProvider.getImageLoader().displayFile(imgPath, img, new ImageScaleTypeListener(ImageView.ScaleType.CENTER_CROP));
        // Both views carry the path: the delete button uses it to find the item view and the list
        // entry.
        delView.setTag(imgPath);
        itemView.setTag(imgPath);
        selectedImgs.add(imgPath);
        selectedContainer.addView(itemView);
        // The scroll waits for the next pre-draw, when the new item has a width.
        ViewTreeObserver vto = selectedScroll.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnPreDrawListener(new ScrollToEndOnPreDraw(this, vto));
        }
        updateCountText();
    }

    private List<LocalImageAlbum> loadAlbums() {
        List<LocalImageAlbum> albums = new ArrayList<LocalImageAlbum>();
        String[] projection = new String[]{MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        // Rows come sorted by bucket id, newest first within a bucket.
        Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "", null, MediaStore.Images.Media.BUCKET_ID + "," + MediaStore.Images.Media.DATE_TAKEN + " desc");
        if (cur != null) {
            int pathIdx = cur.getColumnIndex(MediaStore.Images.Media.DATA);
            int nameIdx = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            Map<String, List<LocalImage>> imgMap = new HashMap<String, List<LocalImage>>();
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                String imgPath = cur.getString(pathIdx);
                String dirName = cur.getString(nameIdx);
                // GIF files are left out of every album.
                if (imgPath.endsWith(".gif")) continue;
                // Grouping is by display name, so folders with the same name share one album.
                List<LocalImage> imgs = imgMap.get(dirName);
                if (imgs == null) {
                    imgs = new ArrayList<LocalImage>();
                    imgMap.put(dirName, imgs);
                }
                imgs.add(new LocalImage(imgPath));
            }
            cur.close();
            // Album names are sorted alphabetically before the long names are moved.
            List<String> dirNames = new ArrayList<String>(imgMap.keySet());
            Collections.sort(dirNames);
            // 名称过长且只含单词字符的目录排到最后
            List<String> longNames = new ArrayList<String>();
            Iterator<String> it = dirNames.iterator();
            while (it.hasNext()) {
                String s = it.next();
                // Names of 24 or more characters made only of letters, digits or underscores move
                // to the end, keeping their sorted order; shorter names or names with other
                // characters stay in place.
                if (s.length() < 24 || !s.matches("\\w+")) continue;
                it.remove();
                longNames.add(s);
            }
            dirNames.addAll(longNames);
            for (String s : dirNames) {
                LocalImageAlbum album = new LocalImageAlbum();
                album.dirName = s;
                album.images = imgMap.get(s);
                albums.add(album);
            }
        }
        return albums;
    }

    /**
     * 返回键：正在浏览相册内图片时回到相册列表；
     */
    @Override
    public void onBackPressed() {
        // While the grid is showing, back returns to the album list instead of leaving.
        if (imageAdapter != null) {
            setPanelVisible(View.VISIBLE);
            imageAdapter = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_delete:
                String delPath = (String) v.getTag();
                // Removes both the thumbnail and the path, and refreshes the grid so its marks
                // match.
                selectedContainer.removeView(selectedContainer.findViewWithTag(delPath));
                selectedImgs.remove(delPath);
                updateCountText();
                if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
                break;
            case R.id.txt_select:
                Intent out = new Intent();
                out.putStringArrayListExtra("selectedImgs", selectedImgs);
                // 200 is the result code ReleaseCommentAct checks before reading the list.
                setResult(200, out);
                finish();
                break;
            case R.id.ib_back: // cancel btn
                if (imageAdapter != null) {
                    setPanelVisible(View.VISIBLE);
                    imageAdapter = null;
                } else {
                    finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 创建选择照片界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_album);

        albumList = (ListView) findViewById(R.id.list_albums); //专辑列表；
        albumAdapter = new AlbumAdapter(this, loadAlbums()); //专辑适配器；
        albumList.setAdapter(albumAdapter);
        albumList.setOnItemClickListener(this);

        findViewById(R.id.ib_back).setOnClickListener(this);

        imageGrid = (GridView) findViewById(R.id.grid_images); //网格类型布局；
        setPanelVisible(View.VISIBLE); //设置默认可见；
        imageGrid.setOnItemClickListener(this);

        selectedScroll = (HorizontalScrollView) findViewById(R.id.selectedScroll); //水平滚动条；
        selectedContainer = (LinearLayout) findViewById(R.id.selectedContainer);
        countText = (TextView) findViewById(R.id.txt_count); //显示个数；
        updateCountText();

        findViewById(R.id.txt_select).setOnClickListener(this); //选中按钮；

        Intent intent = getIntent();
        if (intent != null) {
            ArrayList<String> imgs = intent.getStringArrayListExtra("selectedImgs");
            if (imgs != null) {
                // Prefills the strip, counter and scroll with the caller's current selection.
                for (String s : imgs) {
                    addSelectedImage(s);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (parent.getId()) {
            case R.id.list_albums: // 点击相册，显示其中的图片；
                LocalImageAlbum album = albumAdapter.getData().get(position);
                imageAdapter = new LocalImageAdapter(this, album.images, selectedImgs);
                imageGrid.setAdapter(imageAdapter);
                setPanelVisible(View.GONE);
                break;

            case R.id.grid_images:
                LocalImage img = imageAdapter.getData().get(position);
                // Tapping an image already selected does nothing here; removal goes through its
                // delete button.
                if (!selectedImgs.contains(img.path)) {
                    // The limit applies only to adding a new image.
                    if (selectedImgs.size() >= 9) {
                        showToastShort("最多只能选9张图片");
                        break;
                    }
                    addSelectedImage(img.path);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
