/*
 * Holds the single OID that every CI packet SET request writes to.
 */
package cn.com.cysavo.netmgr.app.ci;

public class CiPackageOIDs {
       public static final String  OID_CI_SET="1.3.6.1.4.1.1070.3.1.1.104.11.7.0";
}
