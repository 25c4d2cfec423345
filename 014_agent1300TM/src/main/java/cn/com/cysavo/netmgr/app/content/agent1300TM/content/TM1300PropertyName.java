/*
 * Holds the property-name string used as the QAM version key.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

public class TM1300PropertyName {
    public static final String QAMVERSION = "qamversion";
}
