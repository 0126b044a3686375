// Stand-in for king ImageViewer's builder: opens ImageViewerActivity on a list of images.
package com.king.image.imageviewer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.king.image.imageviewer.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageViewer {
    private final ArrayList<Object> data;
    private int selection;
    private boolean indicator;
    private ImageLoader imageLoader;
    private int theme;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    private ImageViewer(List<?> data) {
        this.data = new ArrayList<Object>(data);
    }

    public static ImageViewer load(List<?> data) {
        return new ImageViewer(data);
    }

    public ImageViewer selection(int selection) {
        this.selection = selection;
        return this;
    }

    public ImageViewer indicator(boolean indicator) {
        this.indicator = indicator;
        return this;
    }

    public ImageViewer imageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewer theme(int theme) {
        this.theme = theme;
        return this;
    }

    // A screen orientation (ActivityInfo.SCREEN_ORIENTATION_*) for the viewer.
    public ImageViewer orientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /**
     * Starts the viewer with no shared-element transition; the library also offers a start that
     * takes a shared view for an enter animation.
     */
    public void start(Activity activity) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra(ImageViewerActivity.EXTRA_DATA, data);
        intent.putExtra(ImageViewerActivity.EXTRA_SELECTION, selection);
        intent.putExtra(ImageViewerActivity.EXTRA_INDICATOR, indicator);
        intent.putExtra(ImageViewerActivity.EXTRA_LOADER, imageLoader);
        intent.putExtra(ImageViewerActivity.EXTRA_THEME, theme);
        intent.putExtra(ImageViewerActivity.EXTRA_ORIENTATION, orientation);
        activity.startActivity(intent);
    }
}
