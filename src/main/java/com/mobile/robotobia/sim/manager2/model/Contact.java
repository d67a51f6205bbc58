package com.mobile.robotobia.sim.manager2.model;

/**
 * A contact of the phone or of the SIM card: one name with one number. Two contacts are equal
 * when their names and numbers are.
 */
public class Contact {

    public String number;
    public boolean selected;
    public boolean deleted;
    private String name;
    private String id;

    public Contact() {
    }

    public Contact(String name, String number, String id) {
        this.name = name;
        this.number = number;
        this.id = id;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getPhoneNumber() { return number; }

    public void setPhoneNumber(String number) { this.number = number; }

    public void setDeleted(boolean deleted) { this.deleted = deleted; }

    public void toggleSelected() {
        selected = !selected;
    }

    /**
     * Numbers are the same when their digits and plus signs are, so "555 123" and "555-123" match.
     */
    public static boolean isSameNumber(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.replaceAll("[^0-9+]", "").equals(b.replaceAll("[^0-9+]", ""));
    }

    public boolean compareStrings(String a, String b) {
        return isSameNumber(a, b);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Contact)) {
            return false;
        }
        Contact other = (Contact) o;
        return java.util.Objects.equals(name, other.name) && java.util.Objects.equals(number, other.number);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, number);
    }
}
