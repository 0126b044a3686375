/*
 * Mirrors a list of related certificates: a wrapper with a success flag, a code and a message,
 * whose data holds records. Each record has a status text, an application number, factory and
 * applicant enterprise names, an object id and a confirmation value. Four of the record fields
 * have both getters and setters; objID and digitalCertConfirmed have only getters. Records
 * implement BaseItemType and return type 0 for any position.
 */
package fragment.home.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class RelatedListBean {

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

    public static class DataBean {

        /**
         * Null until set. The getter hands back the same list object.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements BaseItemType {

            private String certiStatusValue;
            private String appNumber;
            private String factoryEntName;
            private String licantEntName;
            /**
             * These two have no setter, so outside code can read them but cannot assign them
             * through this class.
             */
            private String objID;
            private String digitalCertConfirmed;

            public String getObjID() {
                return objID;
            }

            public String getDigitalCertConfirmed() {
                return digitalCertConfirmed;
            }

            public String getCertiStatusValue() {
                return certiStatusValue;
            }

            public void setCertiStatusValue(String certiStatusValue) {
                this.certiStatusValue = certiStatusValue;
            }

            public String getAppNumber() {
                return appNumber;
            }

            public void setAppNumber(String appNumber) {
                this.appNumber = appNumber;
            }

            public String getFactoryEntName() {
                return factoryEntName;
            }

            public void setFactoryEntName(String factoryEntName) {
                this.factoryEntName = factoryEntName;
            }

            public String getLicantEntName() {
                return licantEntName;
            }

            public void setLicantEntName(String licantEntName) {
                this.licantEntName = licantEntName;
            }

            @Override
            public int getItemType(int position) {
                // Position is ignored, so records at positions 0 and 9 both report 0.
                return 0;
            }
        }
    }
}
