/*
 * Holds a contact-list reply: a success flag, a numeric code, a message and a list of contact
 * entries, each exposed through plain getters and setters. The nested entry type implements
 * BaseItemType, so a list of entries can be handed straight to the recycler adapter library as
 * rows. No field is checked or derived here; each value is whatever its setter last stored.
 */
package fragment.mine.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class ContactListBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until set, so callers must check it before iterating; a missing list and an empty list
     * are different states here.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One contact row: an id, a contact name, phone and email, plus a company name and credit
     * code, all strings that stay null until set.
     */
    public static class DataBean implements BaseItemType {

        private String id;
        private String concatName;
        private String concatPhone;
        private String concatEmail;
        private String companyName;
        private String companyCreditCode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConcatName() {
            return concatName;
        }

        public void setConcatName(String concatName) {
            this.concatName = concatName;
        }

        public String getConcatPhone() {
            return concatPhone;
        }

        public void setConcatPhone(String concatPhone) {
            this.concatPhone = concatPhone;
        }

        public String getConcatEmail() {
            return concatEmail;
        }

        public void setConcatEmail(String concatEmail) {
            this.concatEmail = concatEmail;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyCreditCode() {
            return companyCreditCode;
        }

        public void setCompanyCreditCode(String companyCreditCode) {
            this.companyCreditCode = companyCreditCode;
        }

        /**
         * Always 0 whatever the position, so every contact row uses a single view type in the
         * adapter.
         */
        @Override
        public int getItemType(int position) {
            return 0;
        }
    }
}
