/*
 * Holds a reply listing help questions: each entry has an id, a title, an integer content type, a
 * short content text and an external URL. Entries implement BaseItemType so the list can back a
 * recycler adapter, and every entry reports the same view type.
 */
package fragment.serviceConter.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

public class ProblemBean {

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
        /**
         * An int defaulting to 0; the class itself does not tie any value to contentIntr or
         * externalUrl.
         */
        private int contentType;
        private String contentIntr;
        /**
         * A plain string; nothing here checks that it is non-null or a well-formed URL.
         */
        private String externalUrl;
        private String questionTitle;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getContentIntr() {
            return contentIntr;
        }

        public void setContentIntr(String contentIntr) {
            this.contentIntr = contentIntr;
        }

        public String getExternalUrl() {
            return externalUrl;
        }

        public void setExternalUrl(String externalUrl) {
            this.externalUrl = externalUrl;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        /**
         * Always 0, independent of position and of contentType, so the adapter sees one view type.
         */
        @Override
        public int getItemType(int position) {
            return 0;
        }
    }
}
