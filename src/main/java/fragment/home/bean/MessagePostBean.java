/*
 * Plain data holder for levelmsgCode, msgStatus, revertContent and an int userType, each with a
 * getter and setter and no checks.
 */
package fragment.home.bean;

public class MessagePostBean {

    private String levelmsgCode;
    private String msgStatus;
    private String revertContent;
    /**
     * An int, so it reads as 0 until set.
     */
    private int userType;

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }


    public String getLevelmsgCode() {
        return levelmsgCode;
    }

    public void setLevelmsgCode(String levelmsgCode) {
        this.levelmsgCode = levelmsgCode;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getRevertContent() {
        return revertContent;
    }

    public void setRevertContent(String revertContent) {
        this.revertContent = revertContent;
    }
}
