/*
 * Response of getUserInfo, holding the user's id, phone, name, email and address.
 */
package com.zalrovia.nyx.model;

public class UserDetails {
    public String UserID;
    public String PhoneNumber;
    public String UserName;
    public String Email;
    public String Address;
}
