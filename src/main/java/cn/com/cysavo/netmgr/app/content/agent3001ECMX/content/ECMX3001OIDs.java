/*
 * Reuses the inherited OID definitions unchanged under a device-specific class name.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ECOIDs;

public class ECMX3001OIDs extends ECOIDs {
}
