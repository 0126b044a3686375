/*
 * Holds a grouped team response: a success flag, a code, a message and a list of groups. Each
 * group has an id, a name and its own list of members. Members carry a name, a short description
 * and an icon URL. They implement BaseItemType so a typed list adapter can show them directly.
 * Every member reports type 0, so a list of them uses a single row layout.
 */
package fragment.cultrue.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class EliteTeamBean {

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
     * One group of members. Its members are held in brandTeamEmployeeList, which stays null until
     * it is set.
     */
    public static class DataBean {

        private String id;
        private String name;
        private List<BrandTeamEmployeeListBean> brandTeamEmployeeList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<BrandTeamEmployeeListBean> getBrandTeamEmployeeList() {
            return brandTeamEmployeeList;
        }

        public void setBrandTeamEmployeeList(List<BrandTeamEmployeeListBean> brandTeamEmployeeList) {
            this.brandTeamEmployeeList = brandTeamEmployeeList;
        }

        /**
         * A member row with the same four fields as the flat member entries in
         * EliteTeamInfoListBean and SearchEliteTeamBean.
         */
        public static class BrandTeamEmployeeListBean implements BaseItemType {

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
                // Always returns 0, whatever the position, so every member uses one row layout.
                return 0;
            }
        }
    }
}
