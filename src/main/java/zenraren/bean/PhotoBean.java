/*
 * Describes one photo slot by a content uri or a file path, with icon_photo as the fallback image.
 */
package zenraren.bean;

import android.net.Uri;

import com.example.quality_test.R;

public class PhotoBean {
    public Uri uri;
    public String photoPath;
    public int defaultImg = R.mipmap.icon_photo;

    public PhotoBean() {}

    public PhotoBean(Uri uri) {
        this.uri = uri;
    }

    public PhotoBean(String photoPath) {
        this.photoPath = photoPath;
    }
}
