/*
 * Mirrors a certificate-list result: an outer wrapper carries a success flag, a numeric code and a
 * message, and its data holds a list of certificate records. Each record keeps a certificate
 * number, a tracking number, a status text, an enterprise name, a type and two flag-like values,
 * all as plain Strings. Records implement BaseItemType and report item type 0 for every position,
 * so a list built from them treats all rows as one kind. Nothing here validates or converts
 * values: every accessor returns or stores exactly what it is given, nulls included.
 */
package fragment.home.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class MyCertificateBean {

    /**
     * Primitive fields default to false and 0, so a wrapper that never had them set reads as
     * unsuccessful with code 0.
     */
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
         * May be null when never set, so callers should check before iterating. The getter hands
         * back the stored list itself, not a copy.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements BaseItemType {

            private String objID;
            private String certiNum;
            private String emsNum;
            /**
             * These flag-like values are held as Strings, so checks compare text rather than
             * booleans, and a missing value is null.
             */
            private String digitalCertConfirmed;
            private String isMultiFac;
            private String certiStatusValue;
            private String entName;
            private String certiType;

            public String getObjID() {
                return objID;
            }

            public void setObjID(String objID) {
                this.objID = objID;
            }

            public String getCertiNum() {
                return certiNum;
            }

            public void setCertiNum(String certiNum) {
                this.certiNum = certiNum;
            }

            public String getEmsNum() {
                return emsNum;
            }

            public void setEmsNum(String emsNum) {
                this.emsNum = emsNum;
            }

            public String getDigitalCertConfirmed() {
                return digitalCertConfirmed;
            }

            public void setDigitalCertConfirmed(String digitalCertConfirmed) {
                this.digitalCertConfirmed = digitalCertConfirmed;
            }

            public String getIsMultiFac() {
                return isMultiFac;
            }

            public void setIsMultiFac(String isMultiFac) {
                this.isMultiFac = isMultiFac;
            }

            public String getCertiStatusValue() {
                return certiStatusValue;
            }

            public void setCertiStatusValue(String certiStatusValue) {
                this.certiStatusValue = certiStatusValue;
            }

            public String getEntName() {
                return entName;
            }

            public void setEntName(String entName) {
                this.entName = entName;
            }

            public String getCertiType() {
                return certiType;
            }

            public void setCertiType(String certiType) {
                this.certiType = certiType;
            }

            @Override
            public int getItemType(int position) {
                // Position is ignored: index 0 and index 25 both return 0.
                return 0;
            }
        }
    }
}
