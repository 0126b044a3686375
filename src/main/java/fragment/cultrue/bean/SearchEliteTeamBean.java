/*
 * Holds the result of a team member search: a success flag, a code, a message and a list of
 * members. Each member has an id, a name, a short description and an icon URL. Members implement
 * BaseItemType, and every one reports the same row type, so the results use a single layout.
 */
package fragment.cultrue.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class SearchEliteTeamBean {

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

    public static class DataBean implements BaseItemType {

        private String id;
        private String memberName;
        private String descBrief;
        private String iconUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getDescBrief() {
            return descBrief;
        }

        public void setDescBrief(String descBrief) {
            this.descBrief = descBrief;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        @Override
        public int getItemType(int position) {
            // Always returns 0 and ignores the position, matching the member rows in the other
            // team beans.
            return 0;
        }
    }
}
