package com.zalrovia.nyx.common;

/**
 * The session shared by every screen: who is logged in, what the sign-up pages collected and the
 * hotel chosen last. Every value is "" until it is set.
 */
public class Singleton {
    private static Singleton instance;

    public String UserID = "";
    public String UserTypeID = "";
    public String Mobile = "";
    public String Password = "";
    public String OTP = "";
    public String FirstName = "";
    public String Email = "";
    public String VendorId = "";
    public String VendorName = "";
    public String VendorStatus = "";

    /**
     * synchronized, so two threads calling this for the first time cannot create two instances.
     */
    public static synchronized Singleton getInstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }
}
