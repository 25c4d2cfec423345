package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

import java.awt.event.ActionListener;

/**
 * 网络输出，数据传输参数的页面事件接口
 * 
 * */
public interface IpOutPortHandleIF extends ActionListener {
	
	/**响应包传输模式变换*/
	public void switchItemChange();
	
	/**确定按钮事件*/
	public void applyAction();
}
