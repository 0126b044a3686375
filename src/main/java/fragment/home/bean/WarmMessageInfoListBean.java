/*
 * Mirrors the detail view of one left message: a wrapper with a success flag, a code and a
 * message, whose data groups several parts. These parts are the message itself, a contact record,
 * an evaluation, a list of replies and a list of evaluation tags. Each part is a separate static
 * nested class with plain getters and setters, so any part can be null while the others are
 * filled. Status values are ints, while times and image references are Strings, stored and
 * returned without parsing. None of these classes implement BaseItemType.
 */
package fragment.home.bean;

import java.util.List;

public class WarmMessageInfoListBean {

    /**
     * Primitive defaults leave an unfilled wrapper at success false and code 0.
     */
    private boolean success;
    private int code;
    private String msg;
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
         * These are single objects, each null until set, so callers reaching into them should
         * check first.
         */
        private LeaveMsgBean leaveMsg;
        private AccountContactBean accountContact;
        private LeaveMsgEvaluateBean leaveMsgEvaluate;
        /**
         * These lists are held as given, and the getters return the same instances, so callers
         * must handle both null and empty.
         */
        private List<LeaveMsgRevertBean> leaveMsgRevert;
        private List<EvaluateTagBean> evaluateTag;

        public LeaveMsgBean getLeaveMsg() {
            return leaveMsg;
        }

        public void setLeaveMsg(LeaveMsgBean leaveMsg) {
            this.leaveMsg = leaveMsg;
        }

        public AccountContactBean getAccountContact() {
            return accountContact;
        }

        public void setAccountContact(AccountContactBean accountContact) {
            this.accountContact = accountContact;
        }

        public LeaveMsgEvaluateBean getLeaveMsgEvaluate() {
            return leaveMsgEvaluate;
        }

        public void setLeaveMsgEvaluate(LeaveMsgEvaluateBean leaveMsgEvaluate) {
            this.leaveMsgEvaluate = leaveMsgEvaluate;
        }

        public List<LeaveMsgRevertBean> getLeaveMsgRevert() {
            return leaveMsgRevert;
        }

        public void setLeaveMsgRevert(List<LeaveMsgRevertBean> leaveMsgRevert) {
            this.leaveMsgRevert = leaveMsgRevert;
        }

        public List<EvaluateTagBean> getEvaluateTag() {
            return evaluateTag;
        }

        public void setEvaluateTag(List<EvaluateTagBean> evaluateTag) {
            this.evaluateTag = evaluateTag;
        }

        public static class LeaveMsgBean {

            /**
             * Status fields here are ints, so an absent value reads as 0 and cannot be told from a
             * real 0 status.
             */
            private String id;
            private int msgStatus;
            private int systemStatus;
            /**
             * Kept as a String with no parsing, so its format is whatever was stored, and null
             * means no value.
             */
            private String closeTime;
            private int engineerStatus;
            /**
             * Shares its name with the outer evaluateTag list, but holds a single int and is a
             * different type from the EvaluateTagBean list.
             */
            private int evaluateTag;
            private String questionDesc;
            private String leaveMsgNum;
            /**
             * Held as one String and returned as stored. This class does no splitting or checking
             * of its content.
             */
            private String imagesUrl;
            /**
             * These are two separate Strings, so the code and its id are set independently and can
             * disagree.
             */
            private String applyCode;
            private String applyCodeId;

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

            public int getSystemStatus() {
                return systemStatus;
            }

            public void setSystemStatus(int systemStatus) {
                this.systemStatus = systemStatus;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public void setCloseTime(String closeTime) {
                this.closeTime = closeTime;
            }

            public int getEngineerStatus() {
                return engineerStatus;
            }

            public void setEngineerStatus(int engineerStatus) {
                this.engineerStatus = engineerStatus;
            }

            public int getEvaluateTag() {
                return evaluateTag;
            }

            public void setEvaluateTag(int evaluateTag) {
                this.evaluateTag = evaluateTag;
            }

            public String getQuestionDesc() {
                return questionDesc;
            }

            public void setQuestionDesc(String questionDesc) {
                this.questionDesc = questionDesc;
            }

            public String getLeaveMsgNum() {
                return leaveMsgNum;
            }

            public void setLeaveMsgNum(String leaveMsgNum) {
                this.leaveMsgNum = leaveMsgNum;
            }

            public String getImagesUrl() {
                return imagesUrl;
            }

            public void setImagesUrl(String imagesUrl) {
                this.imagesUrl = imagesUrl;
            }

            public String getApplyCode() {
                return applyCode;
            }

            public void setApplyCode(String applyCode) {
                this.applyCode = applyCode;
            }

            public String getApplyCodeId() {
                return applyCodeId;
            }

            public void setApplyCodeId(String applyCodeId) {
                this.applyCodeId = applyCodeId;
            }
        }

        /**
         * Contact details, all Strings and each null until set. No format check is made on the
         * phone value.
         */
        public static class AccountContactBean {

            private String concatName;
            private String concatPhone;
            private String companyName;

            public String getConcatName() {
                return concatName;
            }

            public void setConcatName(String concatName) {
                this.concatName = concatName;
            }

            public String getConcatPhone() {
                return concatPhone;
            }

            public void setConcatPhone(String concatPhone) {
                this.concatPhone = concatPhone;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }
        }

        /**
         * The level and state are ints, so unset values read as 0. The feedback text is a String
         * that stays null until set.
         */
        public static class LeaveMsgEvaluateBean {

            private int evalLevel;
            private int solveState;
            private String feedbackContent;

            public int getEvalLevel() {
                return evalLevel;
            }

            public void setEvalLevel(int evalLevel) {
                this.evalLevel = evalLevel;
            }

            public int getSolveState() {
                return solveState;
            }

            public void setSolveState(int solveState) {
                this.solveState = solveState;
            }

            public String getFeedbackContent() {
                return feedbackContent;
            }

            public void setFeedbackContent(String feedbackContent) {
                this.feedbackContent = feedbackContent;
            }
        }

        /**
         * One reply in the message thread. createdTime is a String, so ordering by time needs
         * parsing by the caller, and the reply list keeps whatever order it was given in.
         */
        public static class LeaveMsgRevertBean {

            /**
             * An int, so 0 is both the default and a possible real value.
             */
            private int userType;
            private String revertContent;
            private String createdTime;

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public String getRevertContent() {
                return revertContent;
            }

            public void setRevertContent(String revertContent) {
                this.revertContent = revertContent;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }
        }

        /**
         * Wraps a single String tag code. The list of these sits beside the message record's int
         * evaluateTag, not inside it.
         */
        public static class EvaluateTagBean {

            private String tagCode;

            public String getTagCode() {
                return tagCode;
            }

            public void setTagCode(String tagCode) {
                this.tagCode = tagCode;
            }
        }
    }
}
