/*
 * Holds a success flag, a code and a message, plus a DataBean whose records list contains
 * RecordsBean items, each made only of string fields. Records implement BaseItemType, so a list
 * consumer can ask each record for its item type. Unlike HomeNewsBean.DataBean, this DataBean
 * holds no page number.
 */
package fragment.home.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class InformProcessingListBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until setData runs, so check it before calling getRecords.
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
         * Returned as stored, not copied, and null until set, so iterate only after checking.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements BaseItemType {

            /**
             * The identifier is kept as a String; nothing here parses or validates it.
             */
            private String objID;
            private String url;
            /**
             * noticeType and noticeTypeCode are kept side by side, but the class does not check
             * that they agree.
             */
            private String noticeType;
            private String noticeTypeCode;
            private String emsNum;
            /**
             * Kept as a string; no date parsing happens here, so any ordering by it would be
             * textual.
             */
            private String noticeDate;
            private String noticeTitle;
            private String appTopic;
            private String appNumber;

            public String getObjID() {
                return objID;
            }

            public void setObjID(String objID) {
                this.objID = objID;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getNoticeType() {
                return noticeType;
            }

            public void setNoticeType(String noticeType) {
                this.noticeType = noticeType;
            }

            public String getNoticeTypeCode() {
                return noticeTypeCode;
            }

            public void setNoticeTypeCode(String noticeTypeCode) {
                this.noticeTypeCode = noticeTypeCode;
            }

            public String getEmsNum() {
                return emsNum;
            }

            public void setEmsNum(String emsNum) {
                this.emsNum = emsNum;
            }

            public String getNoticeDate() {
                return noticeDate;
            }

            public void setNoticeDate(String noticeDate) {
                this.noticeDate = noticeDate;
            }

            public String getNoticeTitle() {
                return noticeTitle;
            }

            public void setNoticeTitle(String noticeTitle) {
                this.noticeTitle = noticeTitle;
            }

            public String getAppTopic() {
                return appTopic;
            }

            public void setAppTopic(String appTopic) {
                this.appTopic = appTopic;
            }

            public String getAppNumber() {
                return appNumber;
            }

            public void setAppNumber(String appNumber) {
                this.appNumber = appNumber;
            }

            /**
             * Ignores position and returns 0, so every record maps to the same item type.
             */
            @Override
            public int getItemType(int position) {
                return 0;
            }
        }
    }
}
