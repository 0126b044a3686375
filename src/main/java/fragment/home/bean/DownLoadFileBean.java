/*
 * Holds a success flag, an integer code, a message and a single string payload, each set and read
 * through unchecked accessors.
 */
package fragment.home.bean;

public class DownLoadFileBean {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Plain String payload with no decoding or validation here, so callers receive exactly what
     * was set, or null if nothing was.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
