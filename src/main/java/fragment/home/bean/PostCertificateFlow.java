/*
 * Gathers paging and filter values for a certificate search into one mutable object: page number
 * and size, a search code with free text, status and type keys, an application number, an
 * old-certificate switch, and issue and expiry date ranges. No field is checked, defaulted beyond
 * Java's own zero and null, or cross-checked against another. A begin date later than its end date
 * is kept as given.
 */
package fragment.home.bean;

public class PostCertificateFlow {

    /**
     * Int fields start at 0, so page number and size read as 0 until set.
     */
    private int pageNum;
    private int pageSize;
    private int searchCode;
    private String searchContent;
    private String certiStatusKey;
    private String inSixExpire;
    private String appNumber;
    /**
     * Held as an int rather than a boolean, so any integer is accepted. The value is 0 before it
     * is set.
     */
    private int isIncludedOldCert;
    private String certiType;
    /**
     * Dates are plain Strings with no parsing, so their format is whatever the caller supplies,
     * and null means unset.
     */
    private String issueBeginDate;
    private String issueEndDate;
    private String expiredBeginDate;
    private String expiredEndDate;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSearchCode() {
        return searchCode;
    }

    public void setSearchCode(int searchCode) {
        this.searchCode = searchCode;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getCertiStatusKey() {
        return certiStatusKey;
    }

    public void setCertiStatusKey(String certiStatusKey) {
        this.certiStatusKey = certiStatusKey;
    }

    public String getInSixExpire() {
        return inSixExpire;
    }

    public void setInSixExpire(String inSixExpire) {
        this.inSixExpire = inSixExpire;
    }

    public String getAppNumber() {
        return appNumber;
    }

    public void setAppNumber(String appNumber) {
        this.appNumber = appNumber;
    }

    public int getIsIncludedOldCert() {
        return isIncludedOldCert;
    }

    public void setIsIncludedOldCert(int isIncludedOldCert) {
        this.isIncludedOldCert = isIncludedOldCert;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getIssueBeginDate() {
        return issueBeginDate;
    }

    public void setIssueBeginDate(String issueBeginDate) {
        this.issueBeginDate = issueBeginDate;
    }

    public String getIssueEndDate() {
        return issueEndDate;
    }

    public void setIssueEndDate(String issueEndDate) {
        this.issueEndDate = issueEndDate;
    }

    public String getExpiredBeginDate() {
        return expiredBeginDate;
    }

    public void setExpiredBeginDate(String expiredBeginDate) {
        this.expiredBeginDate = expiredBeginDate;
    }

    public String getExpiredEndDate() {
        return expiredEndDate;
    }

    public void setExpiredEndDate(String expiredEndDate) {
        this.expiredEndDate = expiredEndDate;
    }
}
