/*
 * Holds a success flag, a code and a message, plus a two-level tree: a list of DataBean groups,
 * each with a name, an imageTag and a list of ChildContentListBean entries. Child entries repeat
 * the name and imageTag fields and add an id, a contextTypeCode, offSiteLinks and an untyped
 * knowledgeContext. Reading a child takes getData, then getChildContentList on a group, and either
 * list can be null.
 */
package fragment.home.bean;

import java.util.List;

public class KnowledgeBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Returned by reference, so edits to the list are seen through the bean; null until set.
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

    public static class DataBean {

        private String knowledgeName;
        private String imageTag;
        /**
         * Nesting stops here: ChildContentListBean holds no list of its own, so the tree is
         * exactly two levels deep.
         */
        private List<ChildContentListBean> childContentList;

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }

        public String getImageTag() {
            return imageTag;
        }

        public void setImageTag(String imageTag) {
            this.imageTag = imageTag;
        }

        public List<ChildContentListBean> getChildContentList() {
            return childContentList;
        }

        public void setChildContentList(List<ChildContentListBean> childContentList) {
            this.childContentList = childContentList;
        }

        public static class ChildContentListBean {

            private String knowledgeId;
            /**
             * Has the same name as the group's knowledgeName but is stored separately; setting one
             * does not change the other.
             */
            private String knowledgeName;
            private String imageTag;
            /**
             * A String, so checks against it compare text rather than int constants.
             */
            private String contextTypeCode;
            /**
             * Stored as one String; nothing here splits or validates it.
             */
            private String offSiteLinks;
            /**
             * Object-typed; callers must check its runtime type before using it.
             */
            private Object knowledgeContext;

            public String getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(String knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            public String getKnowledgeName() {
                return knowledgeName;
            }

            public void setKnowledgeName(String knowledgeName) {
                this.knowledgeName = knowledgeName;
            }

            public String getImageTag() {
                return imageTag;
            }

            public void setImageTag(String imageTag) {
                this.imageTag = imageTag;
            }

            public String getContextTypeCode() {
                return contextTypeCode;
            }

            public void setContextTypeCode(String contextTypeCode) {
                this.contextTypeCode = contextTypeCode;
            }

            public String getOffSiteLinks() {
                return offSiteLinks;
            }

            public void setOffSiteLinks(String offSiteLinks) {
                this.offSiteLinks = offSiteLinks;
            }

            public Object getKnowledgeContext() {
                return knowledgeContext;
            }

            public void setKnowledgeContext(Object knowledgeContext) {
                this.knowledgeContext = knowledgeContext;
            }
        }
    }
}
