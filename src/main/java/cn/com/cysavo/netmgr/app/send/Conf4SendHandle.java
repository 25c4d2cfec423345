/*
 * Mirrors the send settings between a property store and a shared bean. The constructor loads the
 * store before building the dialog, so the combo boxes start from the stored values. save copies
 * the bean back into the store before writing it out.
 */
package cn.com.cysavo.netmgr.app.send;

public class Conf4SendHandle {
	
	Conf4SendPro pp=new Conf4SendPro();
	Conf4SendBean bean;
	Conf4SendUI ui;
	
	public Conf4SendHandle(){
		bean=new Conf4SendBean();
		load();
		ui=new Conf4SendUI(bean,this);
	}
	
	public void load(){
		pp.load();
		setProToBean();
	}
	
	public void save(String fileName,String description){
		setBeanToPro();
		pp.save(fileName,description);
	}
	
	private void setProToBean(){
		bean.setIp(pp.getValue("TargetAddress"));
		bean.setStyle(pp.getValue("Community"));
		// Retries and TimeOut must hold integer text, or parseInt throws NumberFormatException out
		// of load and the constructor.
		bean.setRetries(Integer.parseInt(pp.getValue("Retries")));
		bean.setTime(Integer.parseInt(pp.getValue("TimeOut")));
		bean.setVersion(pp.getValue("Version"));
	}
	
	private void setBeanToPro(){
		pp.setValue("TargetAddress",bean.getIp());
		pp.setValue("Community",bean.getStyle());
		pp.setValue("Retries",new Integer(bean.getRetries()).toString());
		pp.setValue("TimeOut",new Integer(bean.getTime()).toString());
		pp.setValue("Version",bean.getVersion());
		
	}
	
}
