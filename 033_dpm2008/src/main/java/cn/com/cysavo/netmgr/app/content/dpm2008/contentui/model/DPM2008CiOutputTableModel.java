/*
 * Table model for the CI output program list. Each program bean becomes one row holding a serial
 * number, a display name, a flag for whether its program number is in slot1Pns, and the bean
 * itself.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PCiOutTableModel;
import cn.com.cysavo.netmgr.app.content.dpm2008.content.DPM2008ProgramListBean;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class DPM2008CiOutputTableModel extends PCiOutTableModel {

	
	@Override
	public Class<?> getColumnClass(int c) {
		// Column types come from row 0's values, which gives String, String, Boolean and bean
		// columns for rows built below.
		return getValueAt(0, c).getClass();
	}
	
	/*
	 * 将CI节目信息填充到表格数据中
	 * @param ciProgramInfos CI信息列表
	 * 
	 */
	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos){
		if(ciProgramInfos == null){
			return;
		}
		int counter = 0;
		for(ProgramListBean bean : ciProgramInfos){
			// Every element must be a DPM2008ProgramListBean, or this cast throws
			// ClassCastException.
			DPM2008ProgramListBean ciProgramInfo = (DPM2008ProgramListBean) bean;
			int pn = ciProgramInfo.getOld_programNumber();
			String serviceName = ciProgramInfo.getService_name();
			int tag = ciProgramInfo.getTag();
			// Serial numbers restart at 1 on each call.
			counter++;
			Vector<Object> vector = new Vector<>(4);
			vector.addElement(String.valueOf(counter));
			// A null or empty name falls back to the program number; for example, pn 101 shows
			// "101".
			if(serviceName == null){
				vector.addElement(String.valueOf(pn));
			}else{
				if(serviceName.equals("")){
					vector.addElement(String.valueOf(pn));
				}else{
					// Tag 1 puts "$ " in front of the name. Any other tag shows the name as it is.
					if(tag == 1){
						vector.addElement("$ " + serviceName);
					}else{
						vector.addElement(serviceName);
					}
				}
			}
			boolean isExistPns = isExistPns(pn, slot1Pns);
			if(isExistPns){
				vector.addElement(new Boolean(true));
			}else{
				vector.addElement(new Boolean(false));
			}
			vector.addElement(ciProgramInfo);
			dataVector.addElement(vector);
		}
		dataVector.trimToSize();
		fireTableDataChanged();
	}
	
}
