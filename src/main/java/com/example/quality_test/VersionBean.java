/*
 * Response envelope for a version check: a success flag, code and message, plus nested data with
 * version number, upgrade type, description and download URL. Plain getters and setters only;
 * fields never set stay false, 0 or null.
 */
package com.example.quality_test;

public class VersionBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Stays null until setData is called.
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

    /**
     * Static nested, so it can be built without a VersionBean instance.
     */
    public static class DataBean {

        /**
         * Held as text, so any ordering of versions is up to the caller.
         */
        private String versionNum;
        private int upgradeType;
        private String versionDesc;
        private String downloadUrl;

        public String getVersionNum() {
            return versionNum;
        }

        public void setVersionNum(String versionNum) {
            this.versionNum = versionNum;
        }

        public int getUpgradeType() {
            return upgradeType;
        }

        public void setUpgradeType(int upgradeType) {
            this.upgradeType = upgradeType;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public void setVersionDesc(String versionDesc) {
            this.versionDesc = versionDesc;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
