/*
 * Holds a success flag, a code and a message, plus a single DataBean describing one record in
 * detail. That DataBean includes paired name fields with and without an En suffix, an Object-typed
 * certiNum, and a list of CertiModiAnnexListBean rows. Each row holds item, preModi, afterModi and
 * title strings, and implements BaseItemType so the list can be given directly to a list consumer.
 * CertiModiAnnexListBean sits in the outer class, not inside DataBean, so it is referenced as
 * MyApprovalListInfoBean.CertiModiAnnexListBean.
 */
package fragment.home.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class MyApprovalListInfoBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until setData runs, so check it before reading any detail field.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String objID;
        private String approvalUrl;
        private String emsNum;
        private String model;
        /**
         * Spelled all lowercase, unlike the camel-case fields around it, and its accessors use
         * that same spelling.
         */
        private String previouscertiorappnum;
        /**
         * The one Object-typed field in DataBean, while its neighbours are strings or a list.
         * Callers must check its runtime type before casting.
         */
        private Object certiNum;
        private String entName;
        /**
         * entName and entNameEn are independent; setting one never fills the other.
         */
        private String entNameEn;
        private String productName;
        /**
         * productName and productNameEn follow the same pattern: two separate strings with no link
         * kept between them.
         */
        private String productNameEn;
        /**
         * Returned as stored and null until set. Its elements are the outer-level
         * CertiModiAnnexListBean type.
         */
        private List<CertiModiAnnexListBean> certiModiAnnexList;

        public String getObjID() {
            return objID;
        }

        public void setObjID(String objID) {
            this.objID = objID;
        }

        public String getApprovalUrl() {
            return approvalUrl;
        }

        public void setApprovalUrl(String approvalUrl) {
            this.approvalUrl = approvalUrl;
        }

        public String getEmsNum() {
            return emsNum;
        }

        public void setEmsNum(String emsNum) {
            this.emsNum = emsNum;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getPreviouscertiorappnum() {
            return previouscertiorappnum;
        }

        public void setPreviouscertiorappnum(String previouscertiorappnum) {
            this.previouscertiorappnum = previouscertiorappnum;
        }

        public Object getCertiNum() {
            return certiNum;
        }

        public void setCertiNum(Object certiNum) {
            this.certiNum = certiNum;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getEntNameEn() {
            return entNameEn;
        }

        public void setEntNameEn(String entNameEn) {
            this.entNameEn = entNameEn;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNameEn() {
            return productNameEn;
        }

        public void setProductNameEn(String productNameEn) {
            this.productNameEn = productNameEn;
        }

        public List<CertiModiAnnexListBean> getCertiModiAnnexList() {
            return certiModiAnnexList;
        }

        public void setCertiModiAnnexList(List<CertiModiAnnexListBean> certiModiAnnexList) {
            this.certiModiAnnexList = certiModiAnnexList;
        }
    }

    /**
     * Declared as a static member of the outer class, so it can be created without a DataBean
     * instance.
     */
    public static class CertiModiAnnexListBean implements BaseItemType {

        private String item;
        /**
         * preModi and afterModi are stored as given with no comparison here; working out whether
         * they differ is left to the caller.
         */
        private String preModi;
        private String afterModi;
        private String title;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getPreModi() {
            return preModi;
        }

        public void setPreModi(String preModi) {
            this.preModi = preModi;
        }

        public String getAfterModi() {
            return afterModi;
        }

        public void setAfterModi(String afterModi) {
            this.afterModi = afterModi;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Ignores position and returns 0, so all rows share one item type.
         */
        @Override
        public int getItemType(int position) {
            return 0;
        }
    }
}
