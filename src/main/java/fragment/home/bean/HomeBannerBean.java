/*
 * Holds a success flag, a code and a message, plus a list of DataBean entries. Each entry has an
 * id, an image URL and title, a contentType string, an external URL and an untyped
 * contentIntroduce value. Entries are read from getData in list order; nothing here sorts or
 * filters them.
 */
package fragment.home.bean;

import java.util.List;

public class HomeBannerBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Returned by reference, not copied, and null until setData is called.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String imageUrl;
        private String imageTitle;
        /**
         * A String here, while HomeNewsBean and HomePopupsBean hold contentType as an int. Checks
         * against this field therefore use String values, not int constants.
         */
        private String contentType;
        private String externalUrl;
        /**
         * Typed as Object, so its runtime type depends on what was set. Callers must check it with
         * instanceof before casting.
         */
        private Object contentIntroduce;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageTitle() {
            return imageTitle;
        }

        public void setImageTitle(String imageTitle) {
            this.imageTitle = imageTitle;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getExternalUrl() {
            return externalUrl;
        }

        public void setExternalUrl(String externalUrl) {
            this.externalUrl = externalUrl;
        }

        public Object getContentIntroduce() {
            return contentIntroduce;
        }

        public void setContentIntroduce(Object contentIntroduce) {
            this.contentIntroduce = contentIntroduce;
        }
    }
}
