/*
 * Holds a contact's company, email, name and phone as plain strings.
 */
package com.ixrivo.szlife.model;

public class ContactInfo {

    private String company;
    /**
     * Not checked for form; any string, including null, is kept and returned unchanged.
     */
    private String email;
    private String name;
    private String phone;

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }
}
