/*
 * Carries the parameters of a paged search: a page number and size, several text filters, and a
 * search code with its search content. The class only stores values through getters and setters
 * and checks none of them. The int fields stay 0 and the strings stay null until they are set.
 */
package fragment.home.bean;

public class ApprovalPostBean {

    private int pageNum;
    private int pageSize;
    private String appNumber;
    private String certiNum;
    private String entName;
    private String topic;
    /**
     * A plain int, so it reads as 0 when never set. It is sent alongside searchContent.
     */
    private int searchCode;
    private String searchContent;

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

    public String getAppNumber() {
        return appNumber;
    }

    public void setAppNumber(String appNumber) {
        this.appNumber = appNumber;
    }

    public String getCertiNum() {
        return certiNum;
    }

    public void setCertiNum(String certiNum) {
        this.certiNum = certiNum;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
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
}
