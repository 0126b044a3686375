/*
 * Wraps a reply whose payload is an object holding a list of records rather than a bare list, so
 * reaching the rows takes getData().getRecords(). Each record is a processing item with an id,
 * topic, phase, application number, applicant name and certificate type, plus two integer status
 * fields. Records implement BaseItemType and can be given to the recycler adapter library
 * directly.
 */
package fragment.mine.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class MyProcessingListBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until set; check it and then its records list before use, because either level may be
     * absent.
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

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements BaseItemType {

            private String id;
            private String topic;
            /**
             * An int rather than a boolean; it reads 0 when never set, so the meaning of each
             * value is left to the code that compares it.
             */
            private int isReadImInfo;
            /**
             * Also 0 by default, which cannot be told apart from an explicit 0 that was set.
             */
            private int evaluationStatus;
            private String currentPhase;
            private String appNumber;
            private String appApplicantName;
            private String certiType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTopic() {
                return topic;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            public int getIsReadImInfo() {
                return isReadImInfo;
            }

            public void setIsReadImInfo(int isReadImInfo) {
                this.isReadImInfo = isReadImInfo;
            }

            public int getEvaluationStatus() {
                return evaluationStatus;
            }

            public void setEvaluationStatus(int evaluationStatus) {
                this.evaluationStatus = evaluationStatus;
            }

            public String getCurrentPhase() {
                return currentPhase;
            }

            public void setCurrentPhase(String currentPhase) {
                this.currentPhase = currentPhase;
            }

            public String getAppNumber() {
                return appNumber;
            }

            public void setAppNumber(String appNumber) {
                this.appNumber = appNumber;
            }

            public String getAppApplicantName() {
                return appApplicantName;
            }

            public void setAppApplicantName(String appApplicantName) {
                this.appApplicantName = appApplicantName;
            }

            public String getCertiType() {
                return certiType;
            }

            public void setCertiType(String certiType) {
                this.certiType = certiType;
            }

            /**
             * Returns 0 for every position, so all records share one view type.
             */
            @Override
            public int getItemType(int position) {
                return 0;
            }
        }
    }
}
