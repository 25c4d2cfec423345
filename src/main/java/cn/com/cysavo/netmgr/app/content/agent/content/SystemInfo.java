/*
 * Holds one main version string, null until set, with no change notification.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class SystemInfo
{
    private String mainVersion = null;

	public String getMainVersion() {
		return mainVersion;
	}

	public void setMainVersion(String mainVersion) {
		this.mainVersion = mainVersion;
	}
}
