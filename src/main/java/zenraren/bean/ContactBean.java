/*
 * Holds a contact's company, name and phone; the constructor takes name before enterpriseName.
 */
package zenraren.bean;

public class ContactBean {
    public String enterpriseName,name,phone;

    public ContactBean(String name, String enterpriseName,  String phone) {
        this.name = name;
        this.enterpriseName = enterpriseName;
        this.phone = phone;
    }
}
