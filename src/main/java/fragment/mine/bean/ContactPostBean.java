/*
 * Carries one contact record to send: the same contact and company strings as a list entry, plus
 * createdId and userAccount, with no validation or defaults. Every field starts as null, so a
 * value left unset stays null in whatever is built from this object.
 */
package fragment.mine.bean;

public class ContactPostBean {

    private String id;
    private String concatName;
    private String concatPhone;
    private String companyName;
    private String companyCreditCode;
    private String concatEmail;
    /**
     * These two have no counterpart in ContactListBean.DataBean, so when a record is filled from a
     * list entry they must be set separately.
     */
    private String createdId;
    private String userAccount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCompanyCreditCode() {
        return companyCreditCode;
    }

    public void setCompanyCreditCode(String companyCreditCode) {
        this.companyCreditCode = companyCreditCode;
    }

    public String getConcatEmail() {
        return concatEmail;
    }

    public void setConcatEmail(String concatEmail) {
        this.concatEmail = concatEmail;
    }

    public String getCreatedId() {
        return createdId;
    }

    public void setCreatedId(String createdId) {
        this.createdId = createdId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
