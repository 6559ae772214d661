/*
 * Holds one project row with its customer details and its site address as a nested object. No
 * setters or constructor parameters exist, so code outside the class can read the values but
 * cannot assign them. Any field left unfilled stays null.
 */
package com.quatezo.renovationnew.model;

/**
 * A project of the company with its customer, as customer/getCustomers lists it.
 */
public class CompanyModel {
    private String projectID;
    private String projectName;
    private String customerID;
    private String customerName;
    private String phoneNo;
    private String emailID;
    /**
     * The amounts and progress are Strings, so callers must parse them before doing arithmetic; no
     * number format is enforced here.
     */
    private String projectAmount;
    private String receivedAmount;
    private String progress;
    /**
     * Null if it was never filled. getProjectAddress then returns null, so callers must check
     * before reading any address part.
     */
    private CompanyAddress projectAddress;

    public String getProjectID() { return projectID; }
    public String getProjectName() { return projectName; }
    public String getCustomerID() { return customerID; }
    public String getCustomerName() { return customerName; }
    public String getPhoneNo() { return phoneNo; }
    public String getEmailID() { return emailID; }
    public String getProjectAmount() { return projectAmount; }
    public String getReceivedAmount() { return receivedAmount; }
    public String getProgress() { return progress; }
    public CompanyAddress getProjectAddress() { return projectAddress; }

    /** The project's site address. */
    public static class CompanyAddress {
        /**
         * Every address part is a String, so values such as a floor or unit of "05" keep their
         * leading zero.
         */
        private String blockNo;
        private String buildingName;
        private String streetName;
        private String country;
        private String postalCode;
        private String floorNo;
        private String unitNo;

        public String getBlockNo() { return blockNo; }
        public String getBuildingName() { return buildingName; }
        public String getStreetName() { return streetName; }
        public String getCountry() { return country; }
        public String getPostalCode() { return postalCode; }
        public String getFloorNo() { return floorNo; }
        public String getUnitNo() { return unitNo; }
    }
}
