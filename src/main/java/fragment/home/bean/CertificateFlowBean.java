/*
 * Holds a response whose data is a single object containing three lists of dictionary entries.
 * Each entry pairs a code with a display name. The three entry classes have identical fields but
 * are separate types, so each list is typed by its own class and read through its own getter. data
 * and each of the lists stay null until set, so callers check before iterating.
 */
package fragment.home.bean;

import java.util.List;

public class CertificateFlowBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * A single object, unlike the list-shaped data in the other response beans.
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

    /**
     * Groups the three lists. None of them is created here, so each getter returns null until its
     * setter is called.
     */
    public static class DataBean {

        private List<AppCertiTypeVOSBean> appCertiTypeVOS;
        private List<IsIncludedOldCertBean> isIncludedOldCert;
        private List<AppMyCertiDictionaryVOSBean> appMyCertiDictionaryVOS;

        public List<AppCertiTypeVOSBean> getAppCertiTypeVOS() {
            return appCertiTypeVOS;
        }

        public void setAppCertiTypeVOS(List<AppCertiTypeVOSBean> appCertiTypeVOS) {
            this.appCertiTypeVOS = appCertiTypeVOS;
        }

        public List<IsIncludedOldCertBean> getIsIncludedOldCert() {
            return isIncludedOldCert;
        }

        public void setIsIncludedOldCert(List<IsIncludedOldCertBean> isIncludedOldCert) {
            this.isIncludedOldCert = isIncludedOldCert;
        }

        public List<AppMyCertiDictionaryVOSBean> getAppMyCertiDictionaryVOS() {
            return appMyCertiDictionaryVOS;
        }

        public void setAppMyCertiDictionaryVOS(List<AppMyCertiDictionaryVOSBean> appMyCertiDictionaryVOS) {
            this.appMyCertiDictionaryVOS = appMyCertiDictionaryVOS;
        }

        /**
         * An entry of appCertiTypeVOS: a dicCode with its dicName.
         */
        public static class AppCertiTypeVOSBean {

            private String dicCode;
            private String dicName;

            public String getDicCode() {
                return dicCode;
            }

            public void setDicCode(String dicCode) {
                this.dicCode = dicCode;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }
        }

        /**
         * An entry of isIncludedOldCert, with the same code and name pair as the other entries.
         */
        public static class IsIncludedOldCertBean {

            private String dicCode;
            private String dicName;

            public String getDicCode() {
                return dicCode;
            }

            public void setDicCode(String dicCode) {
                this.dicCode = dicCode;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }
        }

        /**
         * An entry of appMyCertiDictionaryVOS, holding the same dicCode and dicName pair.
         */
        public static class AppMyCertiDictionaryVOSBean {

            private String dicCode;
            private String dicName;

            public String getDicCode() {
                return dicCode;
            }

            public void setDicCode(String dicCode) {
                this.dicCode = dicCode;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }
        }
    }
}
