/*
 * Carries the parameters for a paged list request: a search code and content, phase, state,
 * dictionary code, certificate type, sort, a begin and end time, and the page number and size.
 * Fields are only stored and returned, with no checks on ranges or formats. Ints default to 0 and
 * Strings to null until set.
 */
package fragment.home.bean;

public class PostBean {

    private String appSort;
    private String currentPhase;

    public String getDicCode() {
        return dicCode;
    }

    public void setDicCode(String dicCode) {
        this.dicCode = dicCode;
    }

    public int getSearchCode() {
        return searchCode;
    }

    public void setSearchCode(int searchCode) {
        this.searchCode = searchCode;
    }

    /**
     * searchCode is an int, so an unset code cannot be told apart from an explicit 0.
     */
    private int searchCode;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    private String searchContent;

    public String getCurrentPhase() {
        return currentPhase;
    }

    public void setCurrentPhase(String currentPhase) {
        this.currentPhase = currentPhase;
    }

    private String dicCode;
    private String currentState;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    private String certiType;
    /**
     * 当前第几页
     */
    private int pageNum;
    /**
     * 一页的条数
     */
    private int pageSize;
    /**
     * 开始时间
     */
    private String beginTime;
    /**
     * 结束时间
     */
    private String endTime;

    public String getAppSort() {
        return appSort;
    }

    public void setAppSort(String appSort) {
        this.appSort = appSort;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * getPageNumber and setPageNumber read and write the same pageNum field as getPageNum and
     * setPageNum, so either pair changes one shared value.
     */
    public int getPageNumber() {
        return pageNum;
    }

    public void setPageNumber(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
