/*
 * Holds a success flag, a code and a message, plus one DataBean that groups two lists, accdesList
 * and remitList. Items in both lists have the same shape, a dicCode and dicName string pair, but
 * each list uses its own nested class. So an item from one list cannot be placed in the other
 * without copying its fields. Callers reach items through getData, then either list getter.
 */
package fragment.home.bean;

import java.util.List;

public class ExpensesFlowBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until setData runs, so check it before calling its list getters.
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

        private List<AccdesListBean> accdesList;
        /**
         * Independent of accdesList: setting one leaves the other unchanged, and either may be
         * null.
         */
        private List<RemitListBean> remitList;

        public List<AccdesListBean> getAccdesList() {
            return accdesList;
        }

        public void setAccdesList(List<AccdesListBean> accdesList) {
            this.accdesList = accdesList;
        }

        public List<RemitListBean> getRemitList() {
            return remitList;
        }

        public void setRemitList(List<RemitListBean> remitList) {
            this.remitList = remitList;
        }

        /**
         * Has the same two fields as RemitListBean; a change made to one class is not carried over
         * to the other.
         */
        public static class AccdesListBean {

            /**
             * dicCode and dicName are stored as given; nothing here ties one to the other.
             */
            private String dicCode;
            private String dicName;

            public String getDicCode() {
                return dicCode;
            }

            public void setDicCode(String dicCode) {
                this.dicCode = dicCode;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }
        }

        public static class RemitListBean {

            private String dicCode;
            private String dicName;

            public String getDicCode() {
                return dicCode;
            }

            public void setDicCode(String dicCode) {
                this.dicCode = dicCode;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }
        }
    }
}
