/*
 * A single teardown hook shared by the content panes.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

/**各内容面板抽象出来的接口，用于统一注销面板*/
public interface ContentPaneIF {
	
	public void destory();
}
