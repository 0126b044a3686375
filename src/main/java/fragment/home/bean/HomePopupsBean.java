/*
 * Holds a success flag, a code and a message, plus a single DataBean rather than a list. That
 * DataBean has an id, an image string, an int contentType, an untyped notifyContent and an
 * external URL.
 */
package fragment.home.bean;

public class HomePopupsBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until setData runs, so check it before reading any field.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String notifyImage;
        /**
         * A primitive int, so an unset value reads as 0, the same as an explicit 0.
         */
        private int contentType;
        /**
         * Object-typed; callers must check its runtime type before casting.
         */
        private Object notifyContent;
        private String externalUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNotifyImage() {
            return notifyImage;
        }

        public void setNotifyImage(String notifyImage) {
            this.notifyImage = notifyImage;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public Object getNotifyContent() {
            return notifyContent;
        }

        public void setNotifyContent(Object notifyContent) {
            this.notifyContent = notifyContent;
        }

        public String getExternalUrl() {
            return externalUrl;
        }

        public void setExternalUrl(String externalUrl) {
            this.externalUrl = externalUrl;
        }
    }
}
