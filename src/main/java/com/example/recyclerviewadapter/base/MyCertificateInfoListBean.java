/*
 * Holds one certificate-query result as plain mutable fields: the outer class keeps a status
 * envelope (success flag, message, numeric code) and a single DataBean payload, and DataBean keeps
 * the certificate's text fields plus a list of FactoryListBean entries. Nothing is computed or
 * checked; every getter returns exactly what the matching setter last stored, or the Java default
 * (false, 0 or null) if it was never called. DataBean also implements BaseItemType, which lets the
 * payload itself be handed to code that works on BaseItemType values.
 */
package com.example.recyclerviewadapter.base;

import java.util.List;

/**
 * 证书列表
 */

public class MyCertificateInfoListBean {

    /**
     * Defaults to false until setSuccess is called, so a freshly built instance reads as
     * unsuccessful.
     */
    private boolean success;
    /**
     * Declared as Object, so any value type can be stored here; a caller must check the runtime
     * type before casting it.
     */
    private Object msg;
    private int code;
    /**
     * One DataBean, not a collection; the only list in this file is factoryList inside DataBean.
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
     * Payload record; all fields start as null or 0 and are filled only through the setters below.
     */
    public static class DataBean implements BaseItemType {

        private String certiType;
        private String digitalCertConfirmed;
        private String manufacturerEntName;
        private String certiStatus;
        private String isMultiFac;
        private String testStandard;
        private String certiSort;
        private String emsNum;
        private String originalIssueDate;
        /**
         * Plain int, so an instance whose setter was never called reads 0 and cannot be told apart
         * from an explicit 0.
         */
        private int isHasOtherCert;
        private String model;
        private String appNumber;
        private String issueDate;
        /**
         * The factory list and the single factoryEntName and factoryEntAddress fields below are
         * stored independently; setting one never updates the other.
         */
        private List<FactoryListBean> factoryList;

        private String licantEntName;
        private String licantEntAddress;
        private String manufacturerEntAddress;
        private String factoryEntName;
        private String factoryEntAddress;
        private String productName;

        /**
         * Returns the stored list reference itself, so changes a caller makes to the returned list
         * are seen by every later reader of this bean.
         */
        public List<FactoryListBean> getFactoryList() {
            return factoryList;
        }

        public void setFactoryList(List<FactoryListBean> factoryList) {
            this.factoryList = factoryList;
        }

        public String getCertiSort() {
            return certiSort;
        }

        public void setCertiSort(String certiSort) {
            this.certiSort = certiSort;
        }

        public String getEmsNum() {
            return emsNum;
        }

        public void setEmsNum(String emsNum) {
            this.emsNum = emsNum;
        }

        public String getIsMultiFac() {
            return isMultiFac;
        }

        public void setIsMultiFac(String isMultiFac) {
            this.isMultiFac = isMultiFac;
        }

        public String getCertiStatus() {
            return certiStatus;
        }

        public void setCertiStatus(String certiStatus) {
            this.certiStatus = certiStatus;
        }

        public int getIsHasOtherCert() {
            return isHasOtherCert;
        }

        public void setIsHasOtherCert(int isHasOtherCert) {
            this.isHasOtherCert = isHasOtherCert;
        }

        public String getAppNumber() {
            return appNumber;
        }

        public void setAppNumber(String appNumber) {
            this.appNumber = appNumber;
        }

        public String getLicantEntName() {
            return licantEntName;
        }

        public void setLicantEntName(String licantEntName) {
            this.licantEntName = licantEntName;
        }

        public String getLicantEntAddress() {
            return licantEntAddress;
        }

        public void setLicantEntAddress(String licantEntAddress) {
            this.licantEntAddress = licantEntAddress;
        }

        public String getManufacturerEntName() {
            return manufacturerEntName;
        }

        public void setManufacturerEntName(String manufacturerEntName) {
            this.manufacturerEntName = manufacturerEntName;
        }

        public String getManufacturerEntAddress() {
            return manufacturerEntAddress;
        }

        public void setManufacturerEntAddress(String manufacturerEntAddress) {
            this.manufacturerEntAddress = manufacturerEntAddress;
        }

        public String getFactoryEntName() {
            return factoryEntName;
        }

        public void setFactoryEntName(String factoryEntName) {
            this.factoryEntName = factoryEntName;
        }

        public String getFactoryEntAddress() {
            return factoryEntAddress;
        }

        public void setFactoryEntAddress(String factoryEntAddress) {
            this.factoryEntAddress = factoryEntAddress;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getTestStandard() {
            return testStandard;
        }

        public void setTestStandard(String testStandard) {
            this.testStandard = testStandard;
        }

        public String getCertiType() {
            return certiType;
        }

        public void setCertiType(String certiType) {
            this.certiType = certiType;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }

        /**
         * 截止日期
         */
        private Object expiredDate;

        // 更新时间
        private Object operTime;

        /**
         * Typed Object like operTime, so whatever was assigned is returned unconverted; unlike
         * issueDate and originalIssueDate it is not guaranteed to be a String.
         */
        public Object getExpiredDate() {
            return expiredDate;
        }

        public void setExpiredDate(Object expiredDate) {
            this.expiredDate = expiredDate;
        }

        /**
         * Kept alongside issueDate as a separate String; neither value is parsed or compared here.
         */
        public String getOriginalIssueDate() {
            return originalIssueDate;
        }

        public void setOriginalIssueDate(String originalIssueDate) {
            this.originalIssueDate = originalIssueDate;
        }

        public Object getOperTime() {
            return operTime;
        }

        public void setOperTime(Object operTime) {
            this.operTime = operTime;
        }

        public String getDigitalCertConfirmed() {
            return digitalCertConfirmed;
        }

        public void setDigitalCertConfirmed(String digitalCertConfirmed) {
            this.digitalCertConfirmed = digitalCertConfirmed;
        }

        /**
         * Ignores pos and returns 0 every time, so any code that asks a DataBean for its item type
         * gets 0 for every position.
         */
        @Override
        public int getItemType(int pos) {
            return 0;
        }
    }

    /**
     * Pairs one factory name with its address; instances live only in DataBean.factoryList.
     */
    public static class FactoryListBean {

        private String factoryEntName;
        private String factoryEntAddress;

        public String getFactoryEntName() {
            return factoryEntName;
        }

        public void setFactoryEntName(String factoryEntName) {
            this.factoryEntName = factoryEntName;
        }

        public String getFactoryEntAddress() {
            return factoryEntAddress;
        }

        public void setFactoryEntAddress(String factoryEntAddress) {
            this.factoryEntAddress = factoryEntAddress;
        }

    }


}
