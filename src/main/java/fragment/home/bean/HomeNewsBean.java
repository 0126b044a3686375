/*
 * Holds a success flag, a code and a message, plus a DataBean page made of a current number and a
 * list of RecordsBean items. Each record implements BaseItemType, so the list can go straight to
 * code that asks items for a view type. A caller reads getData, then getRecords, then each
 * record's title, time and content fields.
 */
package fragment.home.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class HomeNewsBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until setData runs, so check it before reading current or records.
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

        /**
         * An int that defaults to 0 when never set; unlike a reference field, it cannot signal
         * absence with null.
         */
        private int current;
        /**
         * Returned as stored; null until set, so check it before iterating.
         */
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements BaseItemType {

            private String id;
            /**
             * An int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
             */
            private int contentType;
            /**
             * Untyped; callers must check its runtime type before use.
             */
            private Object notifyContent;
            private String externalUrl;
            private String notifyTitle;
            /**
             * Kept as the raw string; no date parsing or formatting happens here, so any ordering
             * by it would be textual.
             */
            private String createdTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getNotifyTitle() {
                return notifyTitle;
            }

            public void setNotifyTitle(String notifyTitle) {
                this.notifyTitle = notifyTitle;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            /**
             * Ignores position and returns 0 for every record, so all records share one item type.
             */
            @Override
            public int getItemType(int position) {
                return 0;
            }
        }
    }
}
