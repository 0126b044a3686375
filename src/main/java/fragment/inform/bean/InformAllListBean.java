/*
 * Holds the reply of the notice list request as read by InformStyleActivity: a success flag, a
 * numeric code, a message and a data object with the page of records.
 */
package fragment.inform.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class InformAllListBean {

    private boolean success;
    private int code;
    private String msg;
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

    /**
     * Carries only the page's records, without any total or page count. InformStyleActivity
     * detects the end of the list only by an empty page.
     */
    public static class DataBean {

        /**
         * May be null in a reply; InformStyleActivity treats null as an empty page.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One notice row. It implements BaseItemType so that BaseRecyclerAdapter can choose its
         * layout per item.
         */
        public static class RecordsBean implements BaseItemType {

            /**
             * Sent as notifyId in the singleread request and passed as the id extra to
             * WebViewActivity when the item is opened.
             */
            private String id;
            private int readStatus;
            private int contentType;
            private String externalUrl;
            /**
             * Passed as the id extra to informProcessingActivity when the list's keyAll is "8".
             */
            private String businessCode;
            private String sendTime;
            private String title;
            private String topic;
            private String appNumber;
            private String createdTime;
            private String notifyTitle;
            private String notifyContentText;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public String getExternalUrl() {
                return externalUrl;
            }

            public void setExternalUrl(String externalUrl) {
                this.externalUrl = externalUrl;
            }

            public String getBusinessCode() {
                return businessCode;
            }

            public void setBusinessCode(String businessCode) {
                this.businessCode = businessCode;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTopic() {
                return topic;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            public String getAppNumber() {
                return appNumber;
            }

            public void setAppNumber(String appNumber) {
                this.appNumber = appNumber;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getNotifyTitle() {
                return notifyTitle;
            }

            public void setNotifyTitle(String notifyTitle) {
                this.notifyTitle = notifyTitle;
            }

            public String getNotifyContentText() {
                return notifyContentText;
            }

            public void setNotifyContentText(String notifyContentText) {
                this.notifyContentText = notifyContentText;
            }

            /**
             * Always 0, the same type that InformStyleActivity registers with addLayout, so every
             * row uses the one notice layout.
             */
            @Override
            public int getItemType(int position) {
                return 0;
            }
        }
    }
}
