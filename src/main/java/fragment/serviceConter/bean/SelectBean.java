/*
 * Holds a reply listing question categories; each entry has its own integer code, a name, a
 * description, two boolean flags and an unread count. Entries are plain data and, unlike several
 * other list replies, do not implement BaseItemType.
 */
package fragment.serviceConter.bean;

import java.util.List;

public class SelectBean {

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
         * Separate from the outer reply's code: this one belongs to a single entry and defaults to
         * 0 when never set.
         */
        private int code;
        private String questionName;
        private String desc;
        private boolean hasRecord;
        /**
         * Spelled hasHistroy, which also shapes the accessor names isHasHistroy and setHasHistroy;
         * any code matching by name must use this spelling.
         */
        private boolean hasHistroy;
        /**
         * Starts at 0; nothing here prevents a negative count.
         */
        private int unReadNum;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getQuestionName() {
            return questionName;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isHasRecord() {
            return hasRecord;
        }

        public void setHasRecord(boolean hasRecord) {
            this.hasRecord = hasRecord;
        }

        public boolean isHasHistroy() {
            return hasHistroy;
        }

        public void setHasHistroy(boolean hasHistroy) {
            this.hasHistroy = hasHistroy;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }
    }
}
