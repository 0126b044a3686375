/*
 * Holds a success flag, a code and a message, plus a DataBean carrying four separate lists. Every
 * item in all four lists is a dicCode and dicName string pair, yet each list has its own nested
 * class. Code that handles the lists generically must therefore call each type's getters
 * separately. The lists are independent, and each stays null until its own setter is called.
 */
package fragment.home.bean;

import java.util.List;

public class FilterBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until setData runs; every list read goes through it, so check it first.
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
         * The getters below return the stored lists themselves, so a caller that adds or removes
         * items changes the bean's contents.
         */
        private List<CertiTypeListBean> certiTypeList;
        private List<CurrentStateListBean> currentStateList;
        /**
         * Despite the VO-style name, this is a list like the other three, not a single object.
         */
        private List<ApplyStateVOBean> applyStateVO;
        private List<AppSortListBean> appSortList;

        public List<CertiTypeListBean> getCertiTypeList() {
            return certiTypeList;
        }

        public void setCertiTypeList(List<CertiTypeListBean> certiTypeList) {
            this.certiTypeList = certiTypeList;
        }

        public List<CurrentStateListBean> getCurrentStateList() {
            return currentStateList;
        }

        public void setCurrentStateList(List<CurrentStateListBean> currentStateList) {
            this.currentStateList = currentStateList;
        }

        public List<ApplyStateVOBean> getApplyStateVO() {
            return applyStateVO;
        }

        public void setApplyStateVO(List<ApplyStateVOBean> applyStateVO) {
            this.applyStateVO = applyStateVO;
        }

        public List<AppSortListBean> getAppSortList() {
            return appSortList;
        }

        public void setAppSortList(List<AppSortListBean> appSortList) {
            this.appSortList = appSortList;
        }

        /**
         * This class and the three that follow have identical fields. A change made to one, such
         * as a new field, is not carried over to the others.
         */
        public static class CertiTypeListBean {

            /**
             * Both values are stored exactly as set; no class here checks that a dicCode matches
             * its dicName.
             */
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

        public static class CurrentStateListBean {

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
         * Item type for applyStateVO; it has the same dicCode and dicName pair as its siblings.
         */
        public static class ApplyStateVOBean {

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
         * Item type for appSortList. Its order in the list is whatever was set, since nothing here
         * sorts it.
         */
        public static class AppSortListBean {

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
