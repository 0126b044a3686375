/*
 * Holds the detail of one process record as plain mutable fields: the outer class is a status
 * envelope (success flag, message, numeric code) around a single DataBean payload, and DataBean in
 * turn keeps three person records, lists of fee, lab-task and certificate entries, and many
 * status, fee and mailing fields. No method computes, validates or converts anything; each getter
 * returns exactly what its setter stored, or the Java default (false, 0 or null) when the setter
 * was never called. Nested objects and lists are held by reference, so callers share one object
 * graph. DataBean implements BaseItemType through getItemType, which lets the payload be passed to
 * code that works on BaseItemType values.
 */
package com.example.recyclerviewadapter.base;

import java.util.List;

/**
 * 流程详情
 */

public class ProcessionInfoBean {

    /**
     * Same envelope fields as the certificate result class, but this is a separate type, so
     * neither can be passed where the other is expected; success defaults to false until set.
     */
    private boolean success;
    /**
     * Typed Object, so the stored message keeps whatever runtime type was assigned and must be
     * checked before casting.
     */
    private Object msg;
    private int code;
    /**
     * One DataBean payload; it stays null until setData is called, so callers should check it
     * before reading its fields.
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
     * Payload of a process record; its name matches the certificate class's nested DataBean, so
     * code using both must qualify it with the outer class name.
     */
    public static class DataBean implements BaseItemType {

        private String objID;
        /**
         * Plain int, unlike the nullable Integer in TestDeptFeeListBean; an unset value reads 0.
         */
        private int deletedEntity;
        private String appSort;
        private String productSortCode;
        /**
         * Several values come in pairs such as currentPhase with currentPhaseCode and currentState
         * with currentStateCode; each half has its own setter and nothing keeps the two
         * consistent.
         */
        private String currentPhase;
        private String currentPhaseCode;
        /**
         * int count that defaults to 0 when never set; nothing here ties it to the size of any
         * list in this bean.
         */
        private int noticeCount;
        private String appNumber;
        private String topic;
        private String currentState;
        private String currentStateCode;
        private String appTime;
        private String certiType;
        private String deptname;
        /**
         * Three person records with identical field sets but distinct types, so a P1engaBean
         * cannot be assigned where a ChargePersonBean is expected even though the data is the same
         * shape.
         */
        private P1engaBean p1enga;
        private PendingAccountBean pendingAccount;
        private ChargePersonBean chargePerson;
        /**
         * facCheckArranger and affirmCost are typed Object, so whatever value is assigned is
         * returned unconverted.
         */
        private Object facCheckArranger;
        private Object affirmCost;
        private String testType;
        private String firstFactory;
        private String firstFactoryCode;
        private String factoryInspectName;
        private String assResult;
        private String assResultCode;
        /**
         * operUserName8 and operUserName9 are independent String fields with no relation enforced
         * between them.
         */
        private String operUserName8;
        private String operUserName9;
        /**
         * Amounts are kept as Strings, so no arithmetic or rounding happens in this class; a
         * caller that needs numbers must parse them and handle null or non-numeric text.
         */
        private String totalAllAmountdiscounted;
        private String totalAllAmountUSdiscounted;
        private String totalAmountdiscounted;
        private String feeType;
        private String feeTypeCode;
        /**
         * feeNotice is an int that defaults to 0, while feeNoticeId further down is a separate
         * String; setting one leaves the other unchanged.
         */
        private int feeNotice;
        /**
         * Each fee value has a matching unit String, for example havePayedFee with
         * havePayedFeeUnit; the pair is set through two separate calls and can disagree.
         */
        private String havePayedFee;
        private String havePayedFeeUnit;
        private String needPayFee;
        private String needPayFeeUnit;
        private String needBackFee;
        private String needBackFeeUnit;
        /**
         * isNeedPaperCerti and its Code partner are both Strings rather than booleans, so callers
         * compare text values themselves.
         */
        private String isNeedPaperCerti;
        private String isNeedPaperCertiCode;
        private String contact;
        private String address;
        private String mobile;
        /**
         * An int here, whereas the certificate result's DataBean stores the same-named field as a
         * String; values copied between the two need converting.
         */
        private int digitalCertConfirmed;
        private String emsNum;
        private int isApproval;
        /**
         * testDeptFee, labtasks and certiList are held by reference and stay null until set; an
         * empty list and a null list are different states a caller must handle.
         */
        private List<TestDeptFeeListBean> testDeptFee;
        private List<LabtasksBean> labtasks;
        private List<CertiListBean> certiList;
        private String certiSort;
        private String feeNoticeId;
        private String factoryNoticeId;
        private String sampleNoticeId;
        private String isMultiFac;
        private String discounted;//证书减免打折状态；
        /**
         * A list of strings held separately from the single emsNum field; neither is derived from
         * the other.
         */
        private List<String> emsList;//邮寄状态
        private String mailType;//邮寄方式

        /**
         * Returns the stored list itself, so a caller that adds to or clears it changes this
         * bean's state for every other reader.
         */
        public List<String> getEmsList() {
            return emsList;
        }

        public void setEmsList(List<String> emsList) {
            this.emsList = emsList;
        }

        public String getMailType() {
            return mailType;
        }

        public void setMailType(String mailType) {
            this.mailType = mailType;
        }

        public String getIsMultiFac() {
            return isMultiFac;
        }

        public void setIsMultiFac(String isMultiFac) {
            this.isMultiFac = isMultiFac;
        }

        public String getDiscounted() {
            return discounted;
        }

        public void setDiscounted(String discounted) {
            this.discounted = discounted;
        }

        public String getFeeNoticeId() {
            return feeNoticeId;
        }

        public void setFeeNoticeId(String feeNoticeId) {
            this.feeNoticeId = feeNoticeId;
        }

        public String getFactoryNoticeId() {
            return factoryNoticeId;
        }

        public void setFactoryNoticeId(String factoryNoticeId) {
            this.factoryNoticeId = factoryNoticeId;
        }

        public String getSampleNoticeId() {
            return sampleNoticeId;
        }

        public void setSampleNoticeId(String sampleNoticeId) {
            this.sampleNoticeId = sampleNoticeId;
        }

        public String getCertiSort() {
            return certiSort;
        }

        public void setCertiSort(String certiSort) {
            this.certiSort = certiSort;
        }

        public String getObjID() {
            return objID;
        }

        public void setObjID(String objID) {
            this.objID = objID;
        }

        public int getDeletedEntity() {
            return deletedEntity;
        }

        public void setDeletedEntity(int deletedEntity) {
            this.deletedEntity = deletedEntity;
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

        public int getNoticeCount() {
            return noticeCount;
        }

        public void setNoticeCount(int noticeCount) {
            this.noticeCount = noticeCount;
        }

        public String getAppNumber() {
            return appNumber;
        }

        public void setAppNumber(String appNumber) {
            this.appNumber = appNumber;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getCurrentState() {
            return currentState;
        }

        public void setCurrentState(String currentState) {
            this.currentState = currentState;
        }

        public String getCurrentStateCode() {
            return currentStateCode;
        }

        public void setCurrentStateCode(String currentStateCode) {
            this.currentStateCode = currentStateCode;
        }

        public String getAppTime() {
            return appTime;
        }

        public void setAppTime(String appTime) {
            this.appTime = appTime;
        }

        public String getCertiType() {
            return certiType;
        }

        public void setCertiType(String certiType) {
            this.certiType = certiType;
        }

        public String getProductSortCode() {
            return productSortCode;
        }

        public void setProductSortCode(String productSortCode) {
            this.productSortCode = productSortCode;
        }

        public String getAppSort() {
            return appSort;
        }

        public void setAppSort(String appSort) {
            this.appSort = appSort;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        /**
         * Returns null until setP1enga has been called; the getter never creates a default object.
         */
        public P1engaBean getP1enga() {
            return p1enga;
        }

        public void setP1enga(P1engaBean p1enga) {
            this.p1enga = p1enga;
        }

        public PendingAccountBean getPendingAccount() {
            return pendingAccount;
        }

        public void setPendingAccount(PendingAccountBean pendingAccount) {
            this.pendingAccount = pendingAccount;
        }

        public ChargePersonBean getChargePerson() {
            return chargePerson;
        }

        public void setChargePerson(ChargePersonBean chargePerson) {
            this.chargePerson = chargePerson;
        }

        public Object getFacCheckArranger() {
            return facCheckArranger;
        }

        public void setFacCheckArranger(Object facCheckArranger) {
            this.facCheckArranger = facCheckArranger;
        }

        /**
         * Returns the stored Object as-is, possibly null, with no conversion to a numeric type.
         */
        public Object getAffirmCost() {
            return affirmCost;
        }

        public void setAffirmCost(Object affirmCost) {
            this.affirmCost = affirmCost;
        }

        public String getTestType() {
            return testType;
        }

        public void setTestType(String testType) {
            this.testType = testType;
        }

        public String getFirstFactory() {
            return firstFactory;
        }

        public void setFirstFactory(String firstFactory) {
            this.firstFactory = firstFactory;
        }

        public String getFirstFactoryCode() {
            return firstFactoryCode;
        }

        public void setFirstFactoryCode(String firstFactoryCode) {
            this.firstFactoryCode = firstFactoryCode;
        }

        public String getFactoryInspectName() {
            return factoryInspectName;
        }

        public void setFactoryInspectName(String factoryInspectName) {
            this.factoryInspectName = factoryInspectName;
        }

        public String getAssResult() {
            return assResult;
        }

        public void setAssResult(String assResult) {
            this.assResult = assResult;
        }

        public String getAssResultCode() {
            return assResultCode;
        }

        public void setAssResultCode(String assResultCode) {
            this.assResultCode = assResultCode;
        }

        public String getOperUserName8() {
            return operUserName8;
        }

        public void setOperUserName8(String operUserName8) {
            this.operUserName8 = operUserName8;
        }

        public String getOperUserName9() {
            return operUserName9;
        }

        public void setOperUserName9(String operUserName9) {
            this.operUserName9 = operUserName9;
        }

        public String getTotalAllAmountdiscounted() {
            return totalAllAmountdiscounted;
        }

        public void setTotalAllAmountdiscounted(String totalAllAmountdiscounted) {
            this.totalAllAmountdiscounted = totalAllAmountdiscounted;
        }

        public String getTotalAllAmountUSdiscounted() {
            return totalAllAmountUSdiscounted;
        }

        public void setTotalAllAmountUSdiscounted(String totalAllAmountUSdiscounted) {
            this.totalAllAmountUSdiscounted = totalAllAmountUSdiscounted;
        }

        public String getTotalAmountdiscounted() {
            return totalAmountdiscounted;
        }

        public void setTotalAmountdiscounted(String totalAmountdiscounted) {
            this.totalAmountdiscounted = totalAmountdiscounted;
        }

        /**
         * Returns the shared list reference or null; callers iterating it must check for null
         * first.
         */
        public List<TestDeptFeeListBean> getTestDeptFee() {
            return testDeptFee;
        }

        public void setTestDeptFee(List<TestDeptFeeListBean> testDeptFee) {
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

        /**
         * Reads 0 when unset, which is indistinguishable from an explicit 0 stored by
         * setFeeNotice.
         */
        public int getFeeNotice() {
            return feeNotice;
        }

        public void setFeeNotice(int feeNotice) {
            this.feeNotice = feeNotice;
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

        public String getIsNeedPaperCerti() {
            return isNeedPaperCerti;
        }

        public void setIsNeedPaperCerti(String isNeedPaperCerti) {
            this.isNeedPaperCerti = isNeedPaperCerti;
        }

        public String getIsNeedPaperCertiCode() {
            return isNeedPaperCertiCode;
        }

        public void setIsNeedPaperCertiCode(String isNeedPaperCertiCode) {
            this.isNeedPaperCertiCode = isNeedPaperCertiCode;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Returns the int form of this flag; 0 is both the unset default and a possible stored
         * value.
         */
        public int getDigitalCertConfirmed() {
            return digitalCertConfirmed;
        }

        public void setDigitalCertConfirmed(int digitalCertConfirmed) {
            this.digitalCertConfirmed = digitalCertConfirmed;
        }

        public String getEmsNum() {
            return emsNum;
        }

        public void setEmsNum(String emsNum) {
            this.emsNum = emsNum;
        }

        public int getIsApproval() {
            return isApproval;
        }

        public void setIsApproval(int isApproval) {
            this.isApproval = isApproval;
        }

        public List<LabtasksBean> getLabtasks() {
            return labtasks;
        }

        public void setLabtasks(List<LabtasksBean> labtasks) {
            this.labtasks = labtasks;
        }

        /**
         * Returns the same list object that setCertiList stored, so its CertiListBean entries are
         * shared rather than copied.
         */
        public List<CertiListBean> getCertiList() {
            return certiList;
        }

        public void setCertiList(List<CertiListBean> certiList) {
            this.certiList = certiList;
        }

        /**
         * Ignores pos and always returns 0, so every DataBean reports item type 0 regardless of
         * where it sits.
         */
        @Override
        public int getItemType(int pos) {
            return 0;
        }

        /**
         * Person record; its count field is typed Object and deletedEntity is a plain int that
         * reads 0 when unset.
         */
        public static class P1engaBean {

            private String objID;
            private String innerUserName;
            private String phone;
            private String fax;
            private String email;
            private int deletedEntity;
            /**
             * Typed Object, so any assigned value is kept with its runtime type and must be
             * checked before use.
             */
            private Object count;

            public String getObjID() {
                return objID;
            }

            public void setObjID(String objID) {
                this.objID = objID;
            }

            public int getDeletedEntity() {
                return deletedEntity;
            }

            public void setDeletedEntity(int deletedEntity) {
                this.deletedEntity = deletedEntity;
            }

            public String getInnerUserName() {
                return innerUserName;
            }

            public void setInnerUserName(String innerUserName) {
                this.innerUserName = innerUserName;
            }

            public Object getCount() {
                return count;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public String getFax() {
                return fax;
            }

            public void setFax(String fax) {
                this.fax = fax;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }

        /**
         * Same seven fields as P1engaBean, but a separate type, so values cannot be passed between
         * the two without copying field by field.
         */
        public static class PendingAccountBean {

            private String objID;
            private String innerUserName;
            private String phone;
            private String fax;
            private String email;
            private int deletedEntity;
            private Object count;

            public String getObjID() {
                return objID;
            }

            public void setObjID(String objID) {
                this.objID = objID;
            }

            public int getDeletedEntity() {
                return deletedEntity;
            }

            public void setDeletedEntity(int deletedEntity) {
                this.deletedEntity = deletedEntity;
            }

            public String getInnerUserName() {
                return innerUserName;
            }

            public void setInnerUserName(String innerUserName) {
                this.innerUserName = innerUserName;
            }

            public Object getCount() {
                return count;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public String getFax() {
                return fax;
            }

            public void setFax(String fax) {
                this.fax = fax;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }

        /**
         * Third person record with the same field set as the other two; setters and getters store
         * and return values unchanged.
         */
        public static class ChargePersonBean {

            private String objID;
            private String innerUserName;
            private String phone;
            private String fax;
            private String email;
            private int deletedEntity;
            private Object count;

            public String getObjID() {
                return objID;
            }

            public void setObjID(String objID) {
                this.objID = objID;
            }

            public int getDeletedEntity() {
                return deletedEntity;
            }

            public void setDeletedEntity(int deletedEntity) {
                this.deletedEntity = deletedEntity;
            }

            public String getInnerUserName() {
                return innerUserName;
            }

            public void setInnerUserName(String innerUserName) {
                this.innerUserName = innerUserName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public Object getCount() {
                return count;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public String getFax() {
                return fax;
            }

            public void setFax(String fax) {
                this.fax = fax;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }

        /**
         * Entry of the testDeptFee list, pairing a department name with an int fee.
         */
        public static class TestDeptFeeListBean {

            /**
             * Nullable Integer, unlike the int deletedEntity in LabtasksBean, so this field can be
             * null; unboxing it to int while null throws NullPointerException.
             */
            private Integer deletedEntity;
            private String deptName;
            /**
             * Stored as an int here but as a String in LabtasksBean, so fees from the two lists
             * need converting before they can be compared or summed.
             */
            private int testFee;

            public Integer getDeletedEntity() {
                return deletedEntity;
            }

            public void setDeletedEntity(Integer deletedEntity) {
                this.deletedEntity = deletedEntity;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public int getTestFee() {
                return testFee;
            }

            public void setTestFee(int testFee) {
                this.testFee = testFee;
            }
        }

        /**
         * Entry of the labtasks list; it holds its own objID besides the department name and fee.
         */
        public static class LabtasksBean {

            private String objID;
            private String deptName;
            private int deletedEntity;
            /**
             * A String fee, so it may hold text that does not parse as a number; no parsing
             * happens in this class.
             */
            private String testFee;

            public String getObjID() {
                return objID;
            }

            public void setObjID(String objID) {
                this.objID = objID;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public int getDeletedEntity() {
                return deletedEntity;
            }

            public void setDeletedEntity(int deletedEntity) {
                this.deletedEntity = deletedEntity;
            }

            public String getTestFee() {
                return testFee;
            }

            public void setTestFee(String testFee) {
                this.testFee = testFee;
            }
        }

        /**
         * Entry of the certiList list, pairing an object id with a certificate number, both kept
         * as Strings.
         */
        public static class CertiListBean {

            private String objID;
            private String certiNum;

            public String getObjID() {
                return objID;
            }

            public void setObjID(String objID) {
                this.objID = objID;
            }

            /**
             * Returns the stored certificate number unchanged, or null if setCertiNum was never
             * called.
             */
            public String getCertiNum() {
                return certiNum;
            }

            public void setCertiNum(String certiNum) {
                this.certiNum = certiNum;
            }
        }
    }
}
