/*
 * Gson model for the verify reply: a success flag, message, code and the list of business accounts
 * the phone may log in as. Each DataBean is one account; the activity reads businessAccount to
 * send as userID, and the adapter shows businessLoginid. Several fields are typed Object, so
 * whatever JSON value arrives is kept without a fixed type.
 */
package login;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class LoginBottomListBean {

    /**
     * Field names must match the reply's JSON keys, since Gson fills them by name.
     */
    private boolean success;
    private String msg;
    private int code;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * May be null when the reply has no data; the activity checks for that before opening the
     * popup.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements the adapter library's item-type interface so the list can be bound to a
     * RecyclerView.
     */
    public static class DataBean implements BaseItemType {

        private String businessAccount;
        private String businessLoginid;
        private String loginPhoneNum;
        private int businessStatus;
        private String entcname;
        private String bodycode;
        private String entcontact;
        private Object entcontactmobile;
        private Object email;
        private Object token;
        private List<String> bindmobilelist;

        public String getBusinessAccount() {
            return businessAccount;
        }

        public void setBusinessAccount(String businessAccount) {
            this.businessAccount = businessAccount;
        }

        public String getBusinessLoginid() {
            return businessLoginid;
        }

        public void setBusinessLoginid(String businessLoginid) {
            this.businessLoginid = businessLoginid;
        }

        public String getLoginPhoneNum() {
            return loginPhoneNum;
        }

        public void setLoginPhoneNum(String loginPhoneNum) {
            this.loginPhoneNum = loginPhoneNum;
        }

        public int getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(int businessStatus) {
            this.businessStatus = businessStatus;
        }

        public String getEntcname() {
            return entcname;
        }

        public void setEntcname(String entcname) {
            this.entcname = entcname;
        }

        public String getBodycode() {
            return bodycode;
        }

        public void setBodycode(String bodycode) {
            this.bodycode = bodycode;
        }

        public String getEntcontact() {
            return entcontact;
        }

        public void setEntcontact(String entcontact) {
            this.entcontact = entcontact;
        }

        public Object getEntcontactmobile() {
            return entcontactmobile;
        }

        public void setEntcontactmobile(Object entcontactmobile) {
            this.entcontactmobile = entcontactmobile;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public List<String> getBindmobilelist() {
            return bindmobilelist;
        }

        public void setBindmobilelist(List<String> bindmobilelist) {
            this.bindmobilelist = bindmobilelist;
        }

        /**
         * Always 0, matching the single layout the activity registers for view type 0.
         */
        @Override
        public int getItemType(int i) {
            return 0;
        }
    }
}
