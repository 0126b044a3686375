package fragment.serviceConter.bean;

import java.util.List;

/**
 * Carries the fields of one feedback submission: a contact code, the feedback text, a type code
 * and a list of image strings. Getters and setters only store and return values, with no checks or
 * defaults, so any field left unset stays null. The image list is kept as the given reference, so
 * later changes to it show through the getter.
 */
public class FeedPostBean {

    private String contactCode;
    private String feedbackDesc;
    private String typeCode;
    private List<String> imgList;

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }


    public String getContactCode() {
        return contactCode;
    }

    public void setContactCode(String contactCode) {
        this.contactCode = contactCode;
    }

    public String getFeedbackDesc() {
        return feedbackDesc;
    }

    public void setFeedbackDesc(String feedbackDesc) {
        this.feedbackDesc = feedbackDesc;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

}
