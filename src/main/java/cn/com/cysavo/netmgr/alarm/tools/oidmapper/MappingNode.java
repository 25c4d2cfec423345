/*
 * Holds one entry of the trap mapping file: the OID it matches, its level, description, type and
 * advice text. OIDMapHandler fills it from a trap element, OIDMapper looks entries up by OID, and
 * TrapEntityParser copies the fields into trap entities.
 */
package cn.com.cysavo.netmgr.alarm.tools.oidmapper;

public class MappingNode {

    private String oid = null;
    private String lev = null;
    private String des = null;
    private String type = null;
    private String advice = null;

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getLev() {
        return lev;
    }

    public void setLev(String lev) {
        this.lev = lev;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
