/*
 * Holds a reply listing certification types as a two-level tree: each top entry has a code, a name
 * and a list of sub-entries that carry only a name.
 */
package zenraren.bean;

import java.util.List;

public class AttestTypeBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until set; each element is a top-level type whose sub-entries hang off getSubList.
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

        private String dicCode;
        private String dicName;
        /**
         * Null until set, so check it before iterating.
         */
        private List<SubListBean> subList;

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

        public List<SubListBean> getSubList() {
            return subList;
        }

        public void setSubList(List<SubListBean> subList) {
            this.subList = subList;
        }

        /**
         * Has no code of its own, so a sub-entry is identified only by its name and its parent's
         * dicCode.
         */
        public static class SubListBean {

            private String dicName;

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }
        }
    }
}
