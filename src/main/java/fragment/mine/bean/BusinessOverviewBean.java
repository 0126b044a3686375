/*
 * Holds a business overview result: a success flag, a message of unspecified type, a numeric code
 * and a DataBean of counts. DataBean keeps twelve int counts, from notAcceptedCount through
 * expireCertiCount, that cover applications, checks and certificates in their various states.
 * Every field is reached only through plain getters and setters, so the class carries no logic.
 * Any field that is never set keeps Java's default of false, null or 0.
 */
package fragment.mine.bean;

public class BusinessOverviewBean {

    private boolean success;
    /**
     * msg is typed Object, so callers must check its runtime type before they treat it as text.
     */
    private Object msg;
    private int code;
    /**
     * data stays null until set, so callers of getData need a null check before reading any count.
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
     * DataBean is static, so it can be created without an outer BusinessOverviewBean instance.
     */
    public static class DataBean {

        /**
         * All counts are int and default to 0, so an unset count cannot be told apart from a real
         * zero.
         */
        private int notAcceptedCount;
        private int typeTestCount;
        private int cnasCount;
        private int needUpOrAddCount;
        private int acceptedCount;
        private int factoryCheckCount;
        private int certiMakeCount;
        private int validCertiCount;
        private int suspendCertiCount;
        private int cancelCertiCount;
        private int revokeCertiCount;
        private int expireCertiCount;

        public int getNotAcceptedCount() {
            return notAcceptedCount;
        }

        public void setNotAcceptedCount(int notAcceptedCount) {
            this.notAcceptedCount = notAcceptedCount;
        }

        public int getTypeTestCount() {
            return typeTestCount;
        }

        public void setTypeTestCount(int typeTestCount) {
            this.typeTestCount = typeTestCount;
        }

        public int getCnasCount() {
            return cnasCount;
        }

        public void setCnasCount(int cnasCount) {
            this.cnasCount = cnasCount;
        }

        public int getNeedUpOrAddCount() {
            return needUpOrAddCount;
        }

        public void setNeedUpOrAddCount(int needUpOrAddCount) {
            this.needUpOrAddCount = needUpOrAddCount;
        }

        public int getAcceptedCount() {
            return acceptedCount;
        }

        public void setAcceptedCount(int acceptedCount) {
            this.acceptedCount = acceptedCount;
        }

        public int getFactoryCheckCount() {
            return factoryCheckCount;
        }

        public void setFactoryCheckCount(int factoryCheckCount) {
            this.factoryCheckCount = factoryCheckCount;
        }

        public int getCertiMakeCount() {
            return certiMakeCount;
        }

        public void setCertiMakeCount(int certiMakeCount) {
            this.certiMakeCount = certiMakeCount;
        }

        public int getValidCertiCount() {
            return validCertiCount;
        }

        public void setValidCertiCount(int validCertiCount) {
            this.validCertiCount = validCertiCount;
        }

        public int getSuspendCertiCount() {
            return suspendCertiCount;
        }

        public void setSuspendCertiCount(int suspendCertiCount) {
            this.suspendCertiCount = suspendCertiCount;
        }

        public int getCancelCertiCount() {
            return cancelCertiCount;
        }

        public void setCancelCertiCount(int cancelCertiCount) {
            this.cancelCertiCount = cancelCertiCount;
        }

        public int getRevokeCertiCount() {
            return revokeCertiCount;
        }

        public void setRevokeCertiCount(int revokeCertiCount) {
            this.revokeCertiCount = revokeCertiCount;
        }

        public int getExpireCertiCount() {
            return expireCertiCount;
        }

        public void setExpireCertiCount(int expireCertiCount) {
            this.expireCertiCount = expireCertiCount;
        }
    }
}
