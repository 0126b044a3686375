/*
 * Holds four string fields, an apply id, business type, department name and apply number, through
 * plain getters and setters with no checks. Fields not set stay null, and no method depends on
 * another being called first.
 */
package fragment.serviceConter.bean;

public class ImPostBean {

    private String applyId;
    private String businessType;
    private String deptName;
    private String applyNum;

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

}
