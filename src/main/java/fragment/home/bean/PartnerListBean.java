/*
 * Mirrors a partner-list result: a wrapper with a success flag, a numeric code and a message,
 * whose data holds a list of partner records. Each record carries a partner id, a company name, a
 * description, a local area and an introduction text, all as Strings passed through unchanged by
 * plain getters and setters. The record type implements BaseItemType and always answers item type
 * 0, so every partner row is one kind of item.
 */
package fragment.home.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class PartnerListBean {

    private boolean success;
    private int code;
    private String msg;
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

        /**
         * Null until set. The getter returns this same list instance, so changes made through it
         * show up here.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements BaseItemType {

            /**
             * Each field stays null until its setter is called.
             */
            private String partnerId;
            private String partnerComname;
            private String partnerDesc;
            private String partnerLocalarea;
            private String contentIntr;

            public String getPartnerId() {
                return partnerId;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public String getPartnerComname() {
                return partnerComname;
            }

            public void setPartnerComname(String partnerComname) {
                this.partnerComname = partnerComname;
            }

            public String getPartnerDesc() {
                return partnerDesc;
            }

            public void setPartnerDesc(String partnerDesc) {
                this.partnerDesc = partnerDesc;
            }

            public String getPartnerLocalarea() {
                return partnerLocalarea;
            }

            public void setPartnerLocalarea(String partnerLocalarea) {
                this.partnerLocalarea = partnerLocalarea;
            }

            public String getContentIntr() {
                return contentIntr;
            }

            public void setContentIntr(String contentIntr) {
                this.contentIntr = contentIntr;
            }

            @Override
            public int getItemType(int position) {
                // Position is ignored: index 0 and index 50 both yield 0.
                return 0;
            }
        }
    }
}
