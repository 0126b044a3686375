package fragment.serviceConter.bean;

import android.net.Uri;

import com.example.quality_test.R;

/**
 * Describes one photo entry that has either a uri, a file path, or neither. Each constructor fills
 * at most one of the two, and every instance starts with defaultImg pointing at a placeholder
 * image resource.
 */
public class PhotoBean {

    public PhotoBean(){

    }

    public PhotoBean(Uri cUri){
        uri = cUri;
    }

    public PhotoBean(String cPhotoPath){
        photoPath = cPhotoPath;
    }

    public Uri uri;
    public String photoPath;

    public int defaultImg = R.mipmap.icon_photo;

}
