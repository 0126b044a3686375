/*
 * Carries a success flag, a code and a message, plus a list of DataBean entries. Each entry holds
 * its own list of AppAboutUsVOSBean items that pair a deptId with a deptName. Reaching one item
 * takes two list steps: getData, then getAppAboutUsVOS on an entry.
 */
package fragment.home.bean;

import java.util.List;

public class ContactUsListBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until set; a caller must check it, and each entry's inner list, before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Returned as stored, so a caller editing this list changes the entry itself.
         */
        private List<AppAboutUsVOSBean> appAboutUsVOS;

        public List<AppAboutUsVOSBean> getAppAboutUsVOS() {
            return appAboutUsVOS;
        }

        public void setAppAboutUsVOS(List<AppAboutUsVOSBean> appAboutUsVOS) {
            this.appAboutUsVOS = appAboutUsVOS;
        }

        public static class AppAboutUsVOSBean {

            /**
             * Kept as a String next to deptName; no parsing or lookup happens here.
             */
            private String deptId;
            private String deptName;

            public String getDeptId() {
                return deptId;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }
        }
    }
}
