/*
 * Carries the fields of a message submission as private strings plus a list of image paths, each
 * reached through a getter and setter pair. Nothing is validated or given a default, so every
 * field stays null until its setter is called. setImagesUrl stores the list it is given rather
 * than a copy, so later changes to that list are seen through getImagesUrl.
 */
package zenraren.bean;

import java.util.List;

public class AddMsgPostBean {

    private String applyCodeId;//申请单位ID

    /**
     * The three certificate-type fields are independent; setting one leaves the other two
     * unchanged, so callers must fill each one they need.
     */
    private String certiType;//申请单位证件类型

    private String certiTypeCode;//申请单位证件类型编码

    private String certiTypeName;//申请单位证件类型名称

    private String contactsCode;//联系人

    private String id;//记录ID

    private String msgTypeCode;//消息类型编码

    private String msgTypeName;//留言类别名称

    private String applyCode;//申请单位名称

    private String questionDesc;//问题补充

    private String questionTypeCode;//类型编码

    /**
     * Stays null until setImagesUrl is called, which differs from an empty list.
     */
    private List<String> imagesUrl;//文件路径

    public List<String> getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(List<String> imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public String getCertiTypeName() {
        return certiTypeName;
    }

    public void setCertiTypeName(String certiTypeName) {
        this.certiTypeName = certiTypeName;
    }

    public String getApplyCodeId() {
        return applyCodeId;
    }

    public void setApplyCodeId(String applyCodeId) {
        this.applyCodeId = applyCodeId;
    }

    public String getCertiTypeCode() {
        return certiTypeCode;
    }

    public void setCertiTypeCode(String certiTypeCode) {
        this.certiTypeCode = certiTypeCode;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getContactsCode() {
        return contactsCode;
    }

    public void setContactsCode(String contactsCode) {
        this.contactsCode = contactsCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgTypeCode() {
        return msgTypeCode;
    }

    public void setMsgTypeCode(String msgTypeCode) {
        this.msgTypeCode = msgTypeCode;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public String getQuestionTypeCode() {
        return questionTypeCode;
    }

    public void setQuestionTypeCode(String questionTypeCode) {
        this.questionTypeCode = questionTypeCode;
    }
}
