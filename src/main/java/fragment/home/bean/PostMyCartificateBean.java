/*
 * Holds the parameters of a paged certificate query: a search code and content, accDes, remit, and
 * the page number and page size. Values are only stored and returned, so ints stay 0 and Strings
 * stay null until set.
 */
package fragment.home.bean;

public class PostMyCartificateBean {

    /**
     * Being an int, an unset searchCode reads as 0.
     */
    private int searchCode;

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

    private String searchContent;

    private String accDes;

    public String getAccDes() {
        return accDes;
    }

    public void setAccDes(String accDes) {
        this.accDes = accDes;
    }

    public String getRemit() {
        return remit;
    }

    public void setRemit(String remit) {
        this.remit = remit;
    }

    private String remit;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * 当前第几页
     */
    private int pageNum;
    /**
     * 一页的条数
     */
    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
