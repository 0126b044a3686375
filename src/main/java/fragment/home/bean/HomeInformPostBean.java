/*
 * Carries a single notifyId string through a plain getter and setter; it is null until set.
 */
package fragment.home.bean;

public class HomeInformPostBean {

    private String notifyId;

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }
}
