// Stand-in for king ImageViewer's image loader contract; Serializable so it travels to ImageViewerActivity.
package com.king.image.imageviewer.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void loadImage(Context context, ImageView imageView, Object data);
}
