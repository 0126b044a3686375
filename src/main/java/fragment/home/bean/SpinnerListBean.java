/*
 * Mirrors a list of dictionary entries: a wrapper with a success flag, a code and a message, whose
 * data is a list pairing an int code with a name. The entries do not implement BaseItemType.
 */
package fragment.home.bean;

import java.util.List;

public class SpinnerListBean {

    private boolean success;
    private int code;
    private String msg;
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
         * An int, so a missing code reads as 0 and cannot be told from a real 0.
         */
        private int dicCode;
        private String dicName;

        public int getDicCode() {
            return dicCode;
        }

        public void setDicCode(int dicCode) {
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
