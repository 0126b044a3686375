/*
 * Holds a login result: a success flag, a message, an integer code and a nested DataBean with
 * account, business and token fields. Every member is a plain getter or setter pair with no
 * validation or copying, so values are read back exactly as stored, including null. Fields typed
 * Object accept any value, and readers must check the runtime type before casting.
 */
package login;

public class SelectLoginBean
{

    /**
     * Defaults to false until setSuccess is called; nothing in this class ties it to code, so the
     * two can disagree.
     */
    private boolean      success;
    /**
     * Typed Object rather than String, so it may hold a string, a structure or null.
     */
    private Object       msg;
    /**
     * Defaults to 0 when never set, and any int is accepted.
     */
    private int          code   ;
    /**
     * Stays null until setData is called, so callers of getData must null-check before reading any
     * nested field.
     */
    private DataBean data   ;

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public Object getMsg()
    {
        return msg;
    }

    public void setMsg(Object msg)
    {
        this.msg = msg;
    }

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer SelectLoginBean; it is attached only
     * through setData.
     */
    public static class DataBean
    {
        /**
         * Typed Object like entcontact, entcontactmobile, email and businessAccount, so its shape
         * is not fixed here and any value, including null, can be stored.
         */
        private Object bindmobilelist;
        private String easemobAccount;
        private String easemobPassword;
        private String bodycode;
        private Object businessAccount;
        private String businessLoginid;
        private Object entcontact;
        private Object entcontactmobile;
        private Object email;
        private String loginPhoneNum;
        /**
         * Unlike the String fields, this int cannot be null; when unset it reads as 0, with no
         * range enforced.
         */
        private int businessStatus;
        private String entcname;
        /**
         * Stored as given; setToken accepts null or an empty string without complaint.
         */
        private String token;

        public String getEasemobPassword()
        {
            return easemobPassword;
        }

        public void setEasemobPassword(String easemobPassword)
        {
            this.easemobPassword = easemobPassword;
        }

        public String getEasemobAccount()
        {
            return easemobAccount;
        }

        public void setEasemobAccount(String easemobAccount)
        {
            this.easemobAccount = easemobAccount;
        }

        public Object getBusinessAccount()
        {
            return businessAccount;
        }

        public void setBusinessAccount(Object businessAccount)
        {
            this.businessAccount = businessAccount;
        }

        public String getBusinessLoginid()
        {
            return businessLoginid;
        }

        public void setBusinessLoginid(String businessLoginid)
        {
            this.businessLoginid = businessLoginid;
        }

        public String getLoginPhoneNum()
        {
            return loginPhoneNum;
        }

        public void setLoginPhoneNum(String loginPhoneNum)
        {
            this.loginPhoneNum = loginPhoneNum;
        }

        public int getBusinessStatus()
        {
            return businessStatus;
        }

        public void setBusinessStatus(int businessStatus)
        {
            this.businessStatus = businessStatus;
        }

        public String getEntcname()
        {
            return entcname;
        }

        public void setEntcname(String entcname)
        {
            this.entcname = entcname;
        }

        public String getBodycode()
        {
            return bodycode;
        }

        public void setBodycode(String bodycode)
        {
            this.bodycode = bodycode;
        }

        public Object getEntcontact()
        {
            return entcontact;
        }

        public void setEntcontact(Object entcontact)
        {
            this.entcontact = entcontact;
        }

        public Object getEntcontactmobile()
        {
            return entcontactmobile;
        }

        public void setEntcontactmobile(Object entcontactmobile)
        {
            this.entcontactmobile = entcontactmobile;
        }

        public Object getEmail()
        {
            return email;
        }

        public void setEmail(Object email)
        {
            this.email = email;
        }

        public Object getBindmobilelist()
        {
            return bindmobilelist;
        }

        public void setBindmobilelist(Object bindmobilelist)
        {
            this.bindmobilelist = bindmobilelist;
        }

        public String getToken()
        {
            return token;
        }

        public void setToken(String token)
        {
            this.token = token;
        }
    }
}
