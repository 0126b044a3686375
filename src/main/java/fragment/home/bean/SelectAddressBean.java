/*
 * Mirrors a list of selectable address codes. The wrapper's data is a list of entries directly,
 * with no nested records level, and each entry pairs a code with a display name. Entries implement
 * BaseItemType and always answer item type 0.
 */
package fragment.home.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class SelectAddressBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until set. The getter returns the same list.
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

    public static class DataBean implements BaseItemType {

        /**
         * This is a String code, separate from the wrapper's int code field despite the shared
         * name.
         */
        private String code;
        private String codeName;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCodeName() {
            return codeName;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }

        @Override
        public int getItemType(int position) {
            return 0;
        }
    }
}
