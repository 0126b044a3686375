/*
 * Plain data holder with three content strings, each paired with an int level (businessSystem,
 * certificationEval, customerEval), plus an id, an objID, a question description and a list of
 * TagListBean entries. TagListBean holds its own string fields, three lists of tag strings and a
 * tagCode list whose element type is left open. Every member is a private field with a getter and
 * setter that store and return values as given, with no checks or copies.
 */
package fragment.home.bean;

import java.util.List;

public class EavPostBean {
    /**
     * Declared apart from the other fields but handled the same way; it is null until set.
     */
    private String objID;

    public String getObjID() {
        return objID;
    }

    public void setObjID(String objID) {
        this.objID = objID;
    }

    private String businessSystemContent;
    /**
     * The three level fields are ints, so an unset level reads as 0 rather than null, while an
     * unset content string reads as null.
     */
    private int businessSystemLevel;
    private String certificationEvalContent;
    private int certificationEvalLevel;
    private String customerEvalContent;
    private int customerEvalLevel;
    private String id;
    private String questionDescription;
    /**
     * The list reference is stored and returned as is, so adding to the returned list changes this
     * bean's contents.
     */
    private List<TagListBean> tagList;

    public String getBusinessSystemContent() {
        return businessSystemContent;
    }

    public void setBusinessSystemContent(String businessSystemContent) {
        this.businessSystemContent = businessSystemContent;
    }

    public int getBusinessSystemLevel() {
        return businessSystemLevel;
    }

    public void setBusinessSystemLevel(int businessSystemLevel) {
        this.businessSystemLevel = businessSystemLevel;
    }

    public String getCertificationEvalContent() {
        return certificationEvalContent;
    }

    public void setCertificationEvalContent(String certificationEvalContent) {
        this.certificationEvalContent = certificationEvalContent;
    }

    public int getCertificationEvalLevel() {
        return certificationEvalLevel;
    }

    public void setCertificationEvalLevel(int certificationEvalLevel) {
        this.certificationEvalLevel = certificationEvalLevel;
    }

    public String getCustomerEvalContent() {
        return customerEvalContent;
    }

    public void setCustomerEvalContent(String customerEvalContent) {
        this.customerEvalContent = customerEvalContent;
    }

    public int getCustomerEvalLevel() {
        return customerEvalLevel;
    }

    public void setCustomerEvalLevel(int customerEvalLevel) {
        this.customerEvalLevel = customerEvalLevel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public void setQuestionDescription(String questionDescription) {
        this.questionDescription = questionDescription;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }


    /**
     * A static nested class, so instances exist without an EavPostBean and each list entry carries
     * its own fields.
     */
    public static class TagListBean {

        private String dataDesc;
        private String dataValue;
        private String evaluationCode;
        private String evluationType;
        private String id;
        /**
         * Each of the three tag lists is kept separately and may be null independently of the
         * others.
         */
        private List<String> businessSystemTag;
        private List<String> certificationEvalTag;
        private List<String> customerEvalTag;
        /**
         * With a wildcard element type, callers can read elements only as Object, and the setter
         * accepts a list of any element type.
         */
        private List<?> tagCode;

        public String getDataDesc() {
            return dataDesc;
        }

        public void setDataDesc(String dataDesc) {
            this.dataDesc = dataDesc;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

        public String getEvaluationCode() {
            return evaluationCode;
        }

        public void setEvaluationCode(String evaluationCode) {
            this.evaluationCode = evaluationCode;
        }

        public String getEvluationType() {
            return evluationType;
        }

        public void setEvluationType(String evluationType) {
            this.evluationType = evluationType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getBusinessSystemTag() {
            return businessSystemTag;
        }

        public void setBusinessSystemTag(List<String> businessSystemTag) {
            this.businessSystemTag = businessSystemTag;
        }

        public List<String> getCertificationEvalTag() {
            return certificationEvalTag;
        }

        public void setCertificationEvalTag(List<String> certificationEvalTag) {
            this.certificationEvalTag = certificationEvalTag;
        }

        public List<String> getCustomerEvalTag() {
            return customerEvalTag;
        }

        public void setCustomerEvalTag(List<String> customerEvalTag) {
            this.customerEvalTag = customerEvalTag;
        }

        public List<?> getTagCode() {
            return tagCode;
        }

        public void setTagCode(List<?> tagCode) {
            this.tagCode = tagCode;
        }
    }
}
