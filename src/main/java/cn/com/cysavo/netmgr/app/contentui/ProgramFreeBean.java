/*
 * Holds one string value, which toString also returns; setValue turns null into "XXX", so the
 * value is null only before the first set.
 */
package cn.com.cysavo.netmgr.app.contentui;

public class ProgramFreeBean {

    private String value = null;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        if (value == null) {
            this.value = "XXX";
        }
        else {
            this.value = value;
        }
    }

    public String toString() {
        return value;
    }
}
