/*
 * Holds a paged list of expense records. The outer object carries a success flag, a code, a
 * message and a DataBean. DataBean carries the paging counters and the RecordsBean list, and each
 * RecordsBean can carry its own list of TestDeptFeeBean entries. Every type here only stores
 * values through plain getters and setters, with no checks or derived values, so whatever fills
 * them decides what is null or empty. RecordsBean also implements BaseItemType, so records can be
 * handed straight to the recycler adapter library as list items.
 */
package fragment.home.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

/**
 * No constructor sets any field, so all of them keep Java defaults (false, 0, null) until their
 * setters are called.
 */
public class MyExpensesListBean {

    /**
     * success and code are stored independently, so nothing here keeps them consistent with each
     * other; checking one says nothing about the other.
     */
    private boolean success;
    /**
     * msg is typed Object, so callers must check its runtime type before treating it as text.
     */
    private Object msg;
    private int code;
    /**
     * data stays null until set, so anyone reading getData must handle null before reaching the
     * paging fields or records.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Paging block whose counters are stored exactly as given; nothing here checks that total,
     * size, pages and current agree with each other or with the number of records.
     */
    public static class DataBean {

        private int total;
        private int size;
        private int pages;
        private int current;
        /**
         * records may be null or empty, and getRecords returns the stored list itself, so changes
         * made through the returned list change this bean.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * The list reference is stored as is, not copied, so later changes to the caller's list
         * show up here.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Entry type for the testDeptFee list of a record; testFee is held as a String like the
         * other amounts, so any arithmetic on it needs explicit parsing by the caller.
         */
        public static class TestDeptFeeBean {

            private String objID;
            private String deletedEntity;
            private String deptName;
            private String testFee;

            public String getObjID() {
                return objID;
            }

            public void setObjID(String objID) {
                this.objID = objID;
            }

            public String getDeletedEntity() {
                return deletedEntity;
            }

            public void setDeletedEntity(String deletedEntity) {
                this.deletedEntity = deletedEntity;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getTestFee() {
                return testFee;
            }

            public void setTestFee(String testFee) {
                this.testFee = testFee;
            }
        }

        /**
         * One list item of the expenses list. Monetary fields are Strings rather than numbers, so
         * a value reaches the screen exactly as stored, and sums or comparisons need explicit
         * parsing first.
         */
        public static class RecordsBean implements BaseItemType {

            private String objID;
            private String appNumber;
            /**
             * needPayFee, havePayedFee and needBackFee each have a separate ...Unit field. They
             * are set independently, so an amount and its unit can disagree if only one of them is
             * updated.
             */
            private String needPayFee;
            /**
             * The three discounted totals are separate strings; no getter derives one from
             * another, so each must be filled on its own.
             */
            private String totalAllAmountdiscounted;
            private String totalAmountdiscounted;
            private String totalAllAmountUSdiscounted;
            private String remit;
            /**
             * feeNotice is the only int among the record fields, so it reads as 0 when never set,
             * rather than null like the String fields.
             */
            private int feeNotice;
            /**
             * testDeptFee may be null, and its getter returns the stored list reference rather
             * than a copy.
             */
            private List<TestDeptFeeBean> testDeptFee;
            private String discounted;
            /**
             * accdes, currentPhase and feeType each have a matching ...Code field that is set
             * separately, so updating one does not update its partner.
             */
            private String accdes;
            private String accdesCode;
            private String applicantEntName;
            private String currentPhase;
            private String currentPhaseCode;
            private String topic;
            private String feeType;
            private String feeTypeCode;
            private String havePayedFee;
            private String havePayedFeeUnit;
            private String needPayFeeUnit;
            private String needBackFee;
            private String needBackFeeUnit;

            public int getFeeNotice() {
                return feeNotice;
            }

            public void setFeeNotice(int feeNotice) {
                this.feeNotice = feeNotice;
            }

            public String getDiscounted() {
                return discounted;
            }

            public void setDiscounted(String discounted) {
                this.discounted = discounted;
            }

            public String getObjID() {
                return objID;
            }

            public void setObjID(String objID) {
                this.objID = objID;
            }

            public String getAppNumber() {
                return appNumber;
            }

            public void setAppNumber(String appNumber) {
                this.appNumber = appNumber;
            }

            public String getCurrentPhase() {
                return currentPhase;
            }

            public void setCurrentPhase(String currentPhase) {
                this.currentPhase = currentPhase;
            }

            public String getCurrentPhaseCode() {
                return currentPhaseCode;
            }

            public void setCurrentPhaseCode(String currentPhaseCode) {
                this.currentPhaseCode = currentPhaseCode;
            }

            public String getTopic() {
                return topic;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            public String getApplicantEntName() {
                return applicantEntName;
            }

            public void setApplicantEntName(String applicantEntName) {
                this.applicantEntName = applicantEntName;
            }

            public String getAccdes() {
                return accdes;
            }

            public void setAccdes(String accdes) {
                this.accdes = accdes;
            }

            public String getAccdesCode() {
                return accdesCode;
            }

            public void setAccdesCode(String accdesCode) {
                this.accdesCode = accdesCode;
            }

            public String getNeedPayFee() {
                return needPayFee;
            }

            public void setNeedPayFee(String needPayFee) {
                this.needPayFee = needPayFee;
            }

            public String getNeedPayFeeUnit() {
                return needPayFeeUnit;
            }

            public void setNeedPayFeeUnit(String needPayFeeUnit) {
                this.needPayFeeUnit = needPayFeeUnit;
            }

            public String getTotalAllAmountdiscounted() {
                return totalAllAmountdiscounted;
            }

            public void setTotalAllAmountdiscounted(String totalAllAmountdiscounted) {
                this.totalAllAmountdiscounted = totalAllAmountdiscounted;
            }

            public String getTotalAmountdiscounted() {
                return totalAmountdiscounted;
            }

            public void setTotalAmountdiscounted(String totalAmountdiscounted) {
                this.totalAmountdiscounted = totalAmountdiscounted;
            }

            public String getTotalAllAmountUSdiscounted() {
                return totalAllAmountUSdiscounted;
            }

            public void setTotalAllAmountUSdiscounted(String totalAllAmountUSdiscounted) {
                this.totalAllAmountUSdiscounted = totalAllAmountUSdiscounted;
            }

            public String getRemit() {
                return remit;
            }

            public void setRemit(String remit) {
                this.remit = remit;
            }

            public List<TestDeptFeeBean> getTestDeptFee() {
                return testDeptFee;
            }

            public void setTestDeptFee(List<TestDeptFeeBean> testDeptFee) {
                this.testDeptFee = testDeptFee;
            }

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getFeeTypeCode() {
                return feeTypeCode;
            }

            public void setFeeTypeCode(String feeTypeCode) {
                this.feeTypeCode = feeTypeCode;
            }

            public String getHavePayedFee() {
                return havePayedFee;
            }

            public void setHavePayedFee(String havePayedFee) {
                this.havePayedFee = havePayedFee;
            }

            public String getHavePayedFeeUnit() {
                return havePayedFeeUnit;
            }

            public void setHavePayedFeeUnit(String havePayedFeeUnit) {
                this.havePayedFeeUnit = havePayedFeeUnit;
            }

            public String getNeedBackFee() {
                return needBackFee;
            }

            public void setNeedBackFee(String needBackFee) {
                this.needBackFee = needBackFee;
            }

            public String getNeedBackFeeUnit() {
                return needBackFeeUnit;
            }

            public void setNeedBackFeeUnit(String needBackFeeUnit) {
                this.needBackFeeUnit = needBackFeeUnit;
            }

            /**
             * Ignores position and returns 0, so every record maps to the same single view type.
             * Showing a second layout would need a distinct value returned here.
             */
            @Override
            public int getItemType(int position) {
                return 0;
            }
        }
    }
}
