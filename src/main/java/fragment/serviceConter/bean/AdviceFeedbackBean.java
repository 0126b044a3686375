/*
 * Models a reply with a success flag, code, message and a list of feedback question entries, each
 * holding a question name.
 */
package fragment.serviceConter.bean;

import java.util.List;

public class AdviceFeedbackBean {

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

        private String questionName;
        /**
         * Public and without accessors, so it is read and written directly on the object; it
         * starts at 0 until something assigns it.
         */
        public int background;

        public String getQuestionName() {
            return questionName;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }
    }
}
