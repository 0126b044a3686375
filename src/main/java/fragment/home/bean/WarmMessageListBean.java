/*
 * Mirrors a page of left messages: a wrapper with a success flag, a code and a message, whose data
 * holds a current value and a list of message summaries. Each summary carries an id, a message
 * number, the question text, a creation time and two int statuses. The wrapper also carries a
 * params map marked transient, so serializers that honour that modifier leave it out. Summaries
 * implement BaseItemType and report type 0 for every position.
 */
package fragment.home.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;
import java.util.Map;

public class WarmMessageListBean {

    /**
     * Starts null and is independent of the response fields below. Any map stored here is returned
     * as the same instance.
     */
    private transient Map<String, Object> params;
    private boolean success;
    private int code;
    private String msg;
    private DataBean data;

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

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
         * An int, so it reads 0 until set, and an absent value cannot be told from a real 0.
         */
        private int current;
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements BaseItemType {

            private String id;
            /**
             * Both statuses are ints that default to 0 before any set, so 0 is ambiguous between
             * unset and a real code.
             */
            private int msgStatus;
            private int readStatus;
            private String questionDesc;
            private String createdTime;
            private String leaveMsgNum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getMsgStatus() {
                return msgStatus;
            }

            public void setMsgStatus(int msgStatus) {
                this.msgStatus = msgStatus;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

            public String getQuestionDesc() {
                return questionDesc;
            }

            public void setQuestionDesc(String questionDesc) {
                this.questionDesc = questionDesc;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getLeaveMsgNum() {
                return leaveMsgNum;
            }

            public void setLeaveMsgNum(String leaveMsgNum) {
                this.leaveMsgNum = leaveMsgNum;
            }

            @Override
            public int getItemType(int position) {
                // Ignores position: rows 0 and 3 both give 0.
                return 0;
            }
        }
    }
}
