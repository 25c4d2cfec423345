/*
 * Forwards events from the DTM2008 mux output pane. A mux switch change goes straight back to the
 * pane. A CA item change runs the bean's CA tagging on the pane's output program info with the
 * item's selected state, then pushes the resulting filter PIDs to the pane.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008MuxOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.MuxOutInfoHandleIF;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

import org.apache.log4j.Logger;

public class MuxOutInfoHandle implements MuxOutInfoHandleIF {

	private Logger logger;
	private DTM2008MuxOutInfoPane pane = null;

	public MuxOutInfoHandle(DTM2008MuxOutInfoPane pane) {
		this.logger = Logger.getLogger(getClass());
		this.pane = pane;

	}

	public void muxSwitchStateChange() {
		pane.muxSwitchStateChange();
	}

	public void caItemChange() {
		DTM2008MuxInfoBean bean = (DTM2008MuxInfoBean) pane.getMuxInfoBean();
		// With no bean, the change is ignored.
		if (bean != null) {
			logger.info("ca item change");
			CaTagDisposeIF caTagDispose = bean.getCaTagDisposeIF();
			// 获取分路节目
			MuxOutChnProgramInfo muxOutChnProgram = pane.getMuxOutChnProgramInfo();
			// 获取选中状态
			boolean isSelected = pane.isCaItemSelected();
			// 执行ca打标算法
			caTagDispose.caDesHandleBy(muxOutChnProgram, isSelected);
			// 将过滤PID更新到界面
			pane.updateFilterPid2UI();
		}
	}

}
