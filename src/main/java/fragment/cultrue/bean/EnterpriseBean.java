/*
 * Models a nested result: a status part (msg, code, success) and a list of theme groups, each
 * holding its own list of content items. The innermost items implement BaseItemType so a list
 * adapter can ask each one for a view type, and that choice depends only on whether an image URL
 * is set. Every other member is a plain getter or setter with no checks or copying, so each field,
 * lists included, stays null until set.
 */
package fragment.cultrue.bean;

import com.example.recyclerviewadapter.base.BaseItemType;

import java.util.List;

/**
 * Top-level wrapper; nothing here ties success to code, so a caller must decide which one to trust
 * when they disagree.
 */
public class EnterpriseBean {

    /**
     * Typed as Object, so whatever value is stored is handed back unchanged, and callers must
     * check its runtime type before casting.
     */
    private Object msg;
    /**
     * Primitive fields default to 0 and false when never set, so an unset code reads as 0 and an
     * unset success as false.
     */
    private int code;
    private boolean success;

    /**
     * Stays null until setData is called; getData returns this same list reference, so changes
     * made through it are seen here.
     */
    private List<DataBean> data;

    @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
    public boolean isSuccess() {
        return success;
    }

    @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
    public Object getMsg() {
        return msg;
    }

    @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
    public void setMsg(Object msg) {
        this.msg = msg;
    }

    @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
    public int getCode() {
        return code;
    }

    @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
    public void setCode(int code) {
        this.code = code;
    }

    @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
    public List<DataBean> getData() {
        return data;
    }

    @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group pairing specialTheme and specialThemeName with the content items listed under
     * them.
     */
    public static class DataBean {
        private String specialTheme;
        private String specialThemeName;

        /**
         * May be null or empty; a caller building rows from it should check both before iterating.
         */
        private List<CultureContentVoListBean> cultureContentVoList;

        @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
        public String getSpecialTheme() {
            return specialTheme;
        }

        @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
        public void setSpecialTheme(String specialTheme) {
            this.specialTheme = specialTheme;
        }

        @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
        public String getSpecialThemeName() {
            return specialThemeName;
        }

        @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
        public void setSpecialThemeName(String specialThemeName) {
            this.specialThemeName = specialThemeName;
        }

        @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
        public List<CultureContentVoListBean> getCultureContentVoList() {
            return cultureContentVoList;
        }

        @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
        public void setCultureContentVoList(List<CultureContentVoListBean> cultureContentVoList) {
            this.cultureContentVoList = cultureContentVoList;
        }

        /**
         * One content entry; implementing BaseItemType lets an adapter pick its row layout through
         * getItemType.
         */
        public static class CultureContentVoListBean implements BaseItemType {
            private String id;
            private String specialTitle;
            private String specialType;
            /**
             * These Object-typed fields keep any stored value as is, unlike the String-typed
             * fields beside them, so reading them as text needs a type check first.
             */
            private Object specialTypeName;
            private String specialTheme;
            private Object specialThemeName;
            private Object showState;
            private String createdTime;
            private String specialImageUrl;
            private String specialContent;
            /**
             * When unset this reads as 0, so 0 cannot be told apart from a value that was never
             * supplied.
             */
            private int deleteTag;

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public String getId() {
                return id;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public void setId(String id) {
                this.id = id;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public String getSpecialTitle() {
                return specialTitle;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public void setSpecialTitle(String specialTitle) {
                this.specialTitle = specialTitle;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public String getSpecialType() {
                return specialType;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public void setSpecialType(String specialType) {
                this.specialType = specialType;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public Object getSpecialTypeName() {
                return specialTypeName;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public void setSpecialTypeName(Object specialTypeName) {
                this.specialTypeName = specialTypeName;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public String getSpecialTheme() {
                return specialTheme;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public void setSpecialTheme(String specialTheme) {
                this.specialTheme = specialTheme;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public Object getSpecialThemeName() {
                return specialThemeName;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public void setSpecialThemeName(Object specialThemeName) {
                this.specialThemeName = specialThemeName;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public Object getShowState() {
                return showState;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public void setShowState(Object showState) {
                this.showState = showState;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public String getCreatedTime() {
                return createdTime;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public String getSpecialImageUrl() {
                return specialImageUrl;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public void setSpecialImageUrl(String specialImageUrl) {
                this.specialImageUrl = specialImageUrl;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public String getSpecialContent() {
                return specialContent;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public void setSpecialContent(String specialContent) {
                this.specialContent = specialContent;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public int getDeleteTag() {
                return deleteTag;
            }

            @SuppressWarnings("AlibabaOverrideMustHaveJavadoc")
            public void setDeleteTag(int deleteTag) {
                this.deleteTag = deleteTag;
            }

            /**
             * Returns the view type from the image URL alone; the position argument is ignored, so
             * the same item gives the same type wherever it sits in the list.
             */
            @Override
            public int getItemType(int position) {
                // Only null is tested, so an item whose URL is the empty string still gets type 0.
                // Example: "" gives 0, null gives 1.
                if (specialImageUrl!=null){
                    return 0;
                } else{
                    return 1;
                }
            }
        }
    }
}
