/*
 * Models the server reply for unread notice counts: an envelope with a message, numeric code,
 * success flag and a nested data object holding one int per notice category. Its getters and
 * setters only read and write the fields, and any count never set stays at Java's default of 0.
 */
package fragment.inform.bean;

public class InformCountBean {

    /**
     * Typed as Object, so any JSON value the server sends here (text, null or a structure) is kept
     * as-is, and callers must check the type before using it.
     */
    private Object msg;
    private int code;
    private DataBean data;
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private boolean success;

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries one counter per notice category, each a plain int that defaults to 0, so a category
     * left unset reads as zero unread rather than null.
     */
    public static class DataBean {

        private int countNoticSample;//样品通知
        private int countNoticeInspectAssign; //检查分配
        private int countNoticeFee; //费用通知
        private int countNoticePost;//  寄送通知
        private int countNoticeReceiver; //领证通知
        private int countCertiProcessNotice;  //认证流程实时通知
        private int countNoticeSystem;  //系统公告
        private int countNoticeLeaveMsg;  //留言板

        public int getCountNoticSample() {
            return countNoticSample;
        }

        public void setCountNoticSample(int countNoticSample) {
            this.countNoticSample = countNoticSample;
        }

        public int getCountNoticeInspectAssign() {
            return countNoticeInspectAssign;
        }

        public void setCountNoticeInspectAssign(int countNoticeInspectAssign) {
            this.countNoticeInspectAssign = countNoticeInspectAssign;
        }

        public int getCountNoticeFee() {
            return countNoticeFee;
        }

        public void setCountNoticeFee(int countNoticeFee) {
            this.countNoticeFee = countNoticeFee;
        }

        public int getCountNoticePost() {
            return countNoticePost;
        }

        public void setCountNoticePost(int countNoticePost) {
            this.countNoticePost = countNoticePost;
        }

        public int getCountNoticeReceiver() {
            return countNoticeReceiver;
        }

        public void setCountNoticeReceiver(int countNoticeReceiver) {
            this.countNoticeReceiver = countNoticeReceiver;
        }

        public int getCountCertiProcessNotice() {
            return countCertiProcessNotice;
        }

        public void setCountCertiProcessNotice(int countCertiProcessNotice) {
            this.countCertiProcessNotice = countCertiProcessNotice;
        }

        public int getCountNoticeSystem() { return countNoticeSystem; }

        public void setCountNoticeSystem(int countNoticeSystem) { this.countNoticeSystem = countNoticeSystem; }

        public int getCountNoticeLeaveMsg() { return countNoticeLeaveMsg; }

        public void setCountNoticeLeaveMsg(int countNoticeLeaveMsg) { this.countNoticeLeaveMsg = countNoticeLeaveMsg; }
    }
}
