/*
 * Holds one reply of problem types: a success flag, a numeric code, a message and a list of
 * entries, each with a key, a name and a description. Every member is a plain getter or setter
 * with no checks, so any field stays null, false or zero until it is set.
 */
package zenraren.bean;

import java.util.List;

public class ProblemTypeListBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until setData is called; getData hands back the same list reference that was set, not a
     * copy.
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

        private String dataKey;
        private String questionName;
        private String questionDesc;

        public String getDataKey() {
            return dataKey;
        }

        public void setDataKey(String dataKey) {
            this.dataKey = dataKey;
        }

        public String getQuestionName() {
            return questionName;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }

        public String getQuestionDesc() {
            return questionDesc;
        }

        public void setQuestionDesc(String questionDesc) {
            this.questionDesc = questionDesc;
        }
    }
}
