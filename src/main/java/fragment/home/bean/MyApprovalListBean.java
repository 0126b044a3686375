/*
 * Holds a success flag, a code and a message, plus a DataBean whose records list holds RecordsBean
 * items made of string fields such as objID, appNumber, currentPhase and approvalUrl. Records
 * implement BaseItemType so a list consumer can query their item type.
 * MyApprovalListInfoBean.DataBean repeats objID, approvalUrl, emsNum and entName as separate
 * fields, and nothing here copies values between the two classes.
 */
package fragment.home.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class MyApprovalListBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until setData runs, so check it before reading records.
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
         * Returned as stored; a null list and an empty list must both be handled by callers.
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
             * A string identifier; no parsing or uniqueness check happens in this class.
             */
            private String objID;
            private String appNumber;
            /**
             * Held as free text; the class defines no fixed set of phase values.
             */
            private String currentPhase;
            private String emsNum;
            private String approvalUrl;
            private String certiType;
            private String entName;
            private String topic;

            public String getObjID() {
                return objID;
            }

            public void setObjID(String objID) {
                this.objID = objID;
            }

            public String getAppNumber() {
                return appNumber;
            }

            public void setAppNumber(String appNumber) {
                this.appNumber = appNumber;
            }

            public String getCurrentPhase() {
                return currentPhase;
            }

            public void setCurrentPhase(String currentPhase) {
                this.currentPhase = currentPhase;
            }

            public String getEmsNum() {
                return emsNum;
            }

            public void setEmsNum(String emsNum) {
                this.emsNum = emsNum;
            }

            public String getApprovalUrl() {
                return approvalUrl;
            }

            public void setApprovalUrl(String approvalUrl) {
                this.approvalUrl = approvalUrl;
            }

            public String getCertiType() {
                return certiType;
            }

            public void setCertiType(String certiType) {
                this.certiType = certiType;
            }

            public String getEntName() {
                return entName;
            }

            public void setEntName(String entName) {
                this.entName = entName;
            }

            public String getTopic() {
                return topic;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            /**
             * Ignores position and returns 0, so every record shares one item type.
             */
            @Override
            public int getItemType(int position) {
                return 0;
            }
        }
    }
}
