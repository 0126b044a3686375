/*
 * Plain data holder for evalLevel, feedbackContent, msgNum, msgStatus, solveState and an array of
 * tag strings. Each field is read and written through a getter and setter that perform no checks.
 */
package fragment.home.bean;

public class CommentPostBean {
    private int evalLevel;
    private String feedbackContent;
    private String msgNum;
    private String msgStatus;
    private int solveState;
    /**
     * The getter and setter pass this array reference itself, so later changes to the caller's
     * array show through here.
     */
    private String[] tagQueryList;
    public int getEvalLevel() {
        return evalLevel;
    }

    public void setEvalLevel(int evalLevel) {
        this.evalLevel = evalLevel;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(String msgNum) {
        this.msgNum = msgNum;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getSolveState() {
        return solveState;
    }

    public void setSolveState(int solveState) {
        this.solveState = solveState;
    }

    public String[] getTagQueryList() {
        return tagQueryList;
    }

    public void setTagQueryList(String[] tagQueryList) {
        this.tagQueryList = tagQueryList;
    }
}
