/*
 * Holds the result of a culture search: a success flag, a code, a message and a list of entries.
 * Each entry has a title, an image URL and a creation time. Through BaseItemType, each entry gives
 * a typed list adapter its row type, which depends only on whether the image URL is present.
 */
package fragment.cultrue.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class SearchCultureBean {

    private boolean success;
    private int code;
    private String msg;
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
     * A result entry with the same shape and type rule as the BusinessListBean entries.
     */
    public static class DataBean implements BaseItemType {

        private String id;
        private String specialTitle;
        private String specialImageUrl;
        private String createdTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpecialTitle() {
            return specialTitle;
        }

        public void setSpecialTitle(String specialTitle) {
            this.specialTitle = specialTitle;
        }

        public String getSpecialImageUrl() {
            return specialImageUrl;
        }

        public void setSpecialImageUrl(String specialImageUrl) {
            this.specialImageUrl = specialImageUrl;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        @Override
        public int getItemType(int position) {
            // Returns type 0 for a non-null image URL and 1 otherwise; the position is ignored.
            // Only null counts as missing.
            return specialImageUrl != null ? 0 : 1;
        }
    }
}
