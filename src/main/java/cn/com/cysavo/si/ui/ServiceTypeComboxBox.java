package cn.com.cysavo.si.ui;

import javax.swing.JComboBox;

public class ServiceTypeComboxBox extends JComboBox {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Row 0 holds service type codes and row 1 their names, matched by index, so both rows must
	 * stay the same length and in the same order.
	 */
	private static String[][] items = {{"01","02","03","04","05","06","10","11","12","13","14","15","16","17","22","23","24","25","26","27"},
		{"digital television service","digital radio sound service","Teletext service","NVOD reference service",
	     "NVOD time-shifted service","mosaic service","advanced codec digital radio sound service",
	     "advanced codec mosaic service","data broadcase service","reserved for Common Interface Usage",
	     "RCS Map","RCS FLS","DVB MHP service","MPEG-2 HD digital television service",
	     "advanced codec SD digital television service","advanced codec SD NVOD time-shifted service",
	     "advanced codec SD NVOD reference service","advanced codec HD digital television service",
	     "advanced codec HD NVOD time-shifted service","advanced codec HD NVOD reference service"}};
	private int unlistedType = -1;
	public ServiceTypeComboxBox() {
		super(items[1]);
	}
	/**
	 * Codes are parsed as decimal, so "10" matches type 10. If no code matches, nothing is
	 * selected and the type is kept for getServcieType.
	 */
	public void setServiceType(int type){
		int i = 0 ;
		for(i = 0;i<items[0].length;i++){
			if(new Integer(items[0][i]).intValue() == type)
			   break;
		}
		unlistedType = type;
		this.setSelectedIndex(i < items[0].length ? i : -1);
	}
	/**
	 * With no selection, the type last set (one not in the code table) is returned unchanged.
	 */
	public int getServcieType(){
		if(this.getSelectedIndex() == -1)
			return unlistedType;
		return new Integer(items[0][this.getSelectedIndex()]);
	}
}
