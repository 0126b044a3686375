/*
 * Holds one contact's name, enterprise name and phone as public fields; note the constructor takes
 * name first, then enterprise name, then phone.
 */
package fragment.serviceConter.bean;

public class ContactBean {
    public String enterpriseName;
    public String name;
    public String phone;


    public ContactBean(String cName,String cEnterpriseName,String cPhone){
        name = cName;
        enterpriseName = cEnterpriseName;
        phone = cPhone;
    }

}
