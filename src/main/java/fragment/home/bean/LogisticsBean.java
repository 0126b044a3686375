/*
 * Holds a success flag, a code and a message, plus a list of DataBean entries, each pairing a
 * context text with a time string.
 */
package fragment.home.bean;

import java.util.List;

public class LogisticsBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Kept in the order it was set; nothing here sorts entries by time. It is null until setData
     * is called.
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

        private String context;
        /**
         * A raw string that is never parsed, so any sorting by it would be textual rather than
         * chronological.
         */
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
