/*
 * Mirrors a response envelope of an int code, a msg string, a success flag and one DataBean.
 * DataBean holds one record's string and int fields plus five lists: appProductList, certiList,
 * modifyItemList, modifyTypeList and rejectedReason. Each bean-typed list entry is its own static
 * nested class. DataBean and ModifyItemListBean implement BaseItemType and report type 0 for any
 * position; all other members just store and return values as given.
 */
package fragment.home.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class MoreApplicationsBean {

    /**
     * As an int, it reads 0 when unset.
     */
    private int code;
    /**
     * A single object, not a list. It is null until set, so getData() must be checked before its
     * getters are used.
     */
    private DataBean data;
    private String msg;
    /**
     * Kept separate from code; nothing in this class derives one from the other.
     */
    private boolean success;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean implements BaseItemType{

        /**
         * currentStateCode and currentState are separate strings, and this class keeps no link
         * between them.
         */
        private String currentStateCode;
        private String currentState;
        /**
         * An int, so an unset count reads as 0.
         */
        private int noticeCount;
        /**
         * DataBean's own objID; CertiListBean entries carry objID fields of their own.
         */
        private String objID;
        private String appNumber;
        private String applicantName;
        private String manufacturerName;
        private String certiLanguage;
        private String testStandard;
        private String currentPhase;
        private String productSortCode;
        private String factoryType;
        private String facNO;
        private String appSort;
        private String certiType;
        private String certiSort;
        private String factoryName;
        private String certiNum;
        /**
         * An int rather than a boolean, and the bean places no limit on its values.
         */
        private int deletedEntity;
        /**
         * Kept as a string; this class does no date parsing.
         */
        private String appTime;
        /**
         * Each list getter returns the stored reference, so a caller that modifies it changes this
         * bean. A list that was never set stays null rather than empty.
         */
        private List<AppProductListBean> appProductList;
        /**
         * Each entry is a CertiListBean holding an objID and a certiNum.
         */
        private List<CertiListBean> certiList;
        private List<ModifyItemListBean> modifyItemList;
        /**
         * Holds plain strings, unlike the other four lists, which hold nested bean types.
         */
        private List<String> modifyTypeList;
        /**
         * Kept as a list, so one record can carry several RejectedReasonBean entries.
         */
        private List<RejectedReasonBean> rejectedReason;

        public String getCurrentStateCode() {
            return currentStateCode;
        }

        public void setCurrentStateCode(String currentStateCode) {
            this.currentStateCode = currentStateCode;
        }

        public String getAppNumber() {
            return appNumber;
        }

        public void setAppNumber(String appNumber) {
            this.appNumber = appNumber;
        }

        public String getAppSort() {
            return appSort;
        }

        public void setAppSort(String appSort) {
            this.appSort = appSort;
        }

        public String getAppTime() {
            return appTime;
        }

        public void setAppTime(String appTime) {
            this.appTime = appTime;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public void setApplicantName(String applicantName) {
            this.applicantName = applicantName;
        }

        public String getCertiLanguage() {
            return certiLanguage;
        }

        public void setCertiLanguage(String certiLanguage) {
            this.certiLanguage = certiLanguage;
        }

        public String getCertiNum() {
            return certiNum;
        }

        public void setCertiNum(String certiNum) {
            this.certiNum = certiNum;
        }

        public String getCertiSort() {
            return certiSort;
        }

        public void setCertiSort(String certiSort) {
            this.certiSort = certiSort;
        }

        public String getCertiType() {
            return certiType;
        }

        public void setCertiType(String certiType) {
            this.certiType = certiType;
        }

        public String getCurrentPhase() {
            return currentPhase;
        }

        public void setCurrentPhase(String currentPhase) {
            this.currentPhase = currentPhase;
        }

        public String getCurrentState() {
            return currentState;
        }

        public void setCurrentState(String currentState) {
            this.currentState = currentState;
        }

        public int getDeletedEntity() {
            return deletedEntity;
        }

        public void setDeletedEntity(int deletedEntity) {
            this.deletedEntity = deletedEntity;
        }

        public String getFacNO() {
            return facNO;
        }

        public void setFacNO(String facNO) {
            this.facNO = facNO;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getFactoryType() {
            return factoryType;
        }

        public void setFactoryType(String factoryType) {
            this.factoryType = factoryType;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        public void setManufacturerName(String manufacturerName) {
            this.manufacturerName = manufacturerName;
        }

        public int getNoticeCount() {
            return noticeCount;
        }

        public void setNoticeCount(int noticeCount) {
            this.noticeCount = noticeCount;
        }

        public String getObjID() {
            return objID;
        }

        public void setObjID(String objID) {
            this.objID = objID;
        }

        public String getProductSortCode() {
            return productSortCode;
        }

        public void setProductSortCode(String productSortCode) {
            this.productSortCode = productSortCode;
        }

        public String getTestStandard() {
            return testStandard;
        }

        public void setTestStandard(String testStandard) {
            this.testStandard = testStandard;
        }

        public List<AppProductListBean> getAppProductList() {
            return appProductList;
        }

        public void setAppProductList(List<AppProductListBean> appProductList) {
            this.appProductList = appProductList;
        }

        public List<CertiListBean> getCertiList() {
            return certiList;
        }

        public void setCertiList(List<CertiListBean> certiList) {
            this.certiList = certiList;
        }

        public List<ModifyItemListBean> getModifyItemList() {
            return modifyItemList;
        }

        public void setModifyItemList(List<ModifyItemListBean> modifyItemList) {
            this.modifyItemList = modifyItemList;
        }

        public List<String> getModifyTypeList() {
            return modifyTypeList;
        }

        public void setModifyTypeList(List<String> modifyTypeList) {
            this.modifyTypeList = modifyTypeList;
        }

        public List<RejectedReasonBean> getRejectedReason() {
            return rejectedReason;
        }

        public void setRejectedReason(List<RejectedReasonBean> rejectedReason) {
            this.rejectedReason = rejectedReason;
        }

        /**
         * Returns 0 whatever the position, so every DataBean reports the same item type.
         */
        @Override
        public int getItemType(int position) {
            return 0;
        }

        /**
         * Each entry holds a productName, a model and its own certiSort, separate from DataBean's
         * certiSort.
         */
        public static class AppProductListBean {

            private String productName;
            private String model;
            private String certiSort;

            public String getCertiSort() {
                return certiSort;
            }

            public void setCertiSort(String certiSort) {
                this.certiSort = certiSort;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }
        }

        /**
         * Pairs an objID with a certiNum; DataBean also has its own single certiNum beside this
         * list.
         */
        public static class CertiListBean {

            private String objID;
            private String certiNum;

            public String getCertiNum() {
                return certiNum;
            }

            public void setCertiNum(String certiNum) {
                this.certiNum = certiNum;
            }

            public String getObjID() {
                return objID;
            }

            public void setObjID(String objID) {
                this.objID = objID;
            }
        }

        /**
         * Implements BaseItemType like DataBean, so these entries can be listed on their own. They
         * too report type 0 at every position.
         */
        public static class ModifyItemListBean implements BaseItemType {

            private String title;
            /**
             * modiItem, neirBeforeModi and neirAfterModi are strings stored and returned
             * unchanged, and this class does no comparison between the before and after values.
             */
            private String modiItem;
            private String neirBeforeModi;
            private String neirAfterModi;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getModiItem() {
                return modiItem;
            }

            public void setModiItem(String modiItem) {
                this.modiItem = modiItem;
            }

            public String getNeirBeforeModi() {
                return neirBeforeModi;
            }

            public void setNeirBeforeModi(String neirBeforeModi) {
                this.neirBeforeModi = neirBeforeModi;
            }

            public String getNeirAfterModi() {
                return neirAfterModi;
            }

            public void setNeirAfterModi(String neirAfterModi) {
                this.neirAfterModi = neirAfterModi;
            }

            @Override
            public int getItemType(int position) {
                return 0;
            }
        }
        //驳回续审原因
        public static class RejectedReasonBean {

            /**
             * Each entry keeps its four strings independently, and any of them may be null when
             * not set.
             */
            private String reason;
            private String phone;
            private String innerUserName;
            private String nonacceptsj;

            public String getInnerUserName() {
                return innerUserName;
            }

            public void setInnerUserName(String innerUserName) {
                this.innerUserName = innerUserName;
            }

            public String getNonacceptsj() {
                return nonacceptsj;
            }

            public void setNonacceptsj(String nonacceptsj) {
                this.nonacceptsj = nonacceptsj;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
