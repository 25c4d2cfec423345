/*
 * Handles the send dialog's buttons by their action command. Default reloads stored values into
 * the bean and pushes them to the combo boxes. OK asks for confirmation, then copies the dialog's
 * selections into the bean and saves them to a fixed file. Close disposes the dialog.
 */
package cn.com.cysavo.netmgr.app.send;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class Conf4SendListener implements ActionListener {
	
	Conf4SendBean bean;
	Conf4SendHandle handle;
	Conf4SendUI ui;
	String saveConfFile="./conf/fff.txt";
	
	public Conf4SendListener(Conf4SendUI ui,Conf4SendBean b,Conf4SendHandle h){
		bean=b;handle=h;this.ui=ui;
	}
	
	public void actionPerformed(ActionEvent e) {
		
		if(e.getActionCommand().equals("Default")){
			System.out.println("asd");
			handle.load();
			setBeanToUI();
		}
		if(e.getActionCommand().equals("OK")){
			int n = JOptionPane.showConfirmDialog(null, "您确定要保存所设置的选项吗？", "问题对话框", JOptionPane.YES_NO_OPTION);
			if ( n == JOptionPane.YES_OPTION) {
				System.out.println("qwe");
				setUIToBean();
				// Pushing the bean back into the UI adds a value typed into an editable box as a
				// list item when it is not already one.
				setBeanToUI();
				handle.save(saveConfFile,"");
			}
		}
		if (e.getActionCommand().equals("Close")) {
			ui.dispose();
		}
	}
	
	private void setBeanToUI(){
		ui.setIP(bean.getIp());
		ui.setStyle(bean.getStyle());
		ui.setRetries(bean.getRetries());
		ui.setTime(bean.getTime());
		ui.setVersion(bean.getVersion());
	}
	
	private void setUIToBean(){
		bean.setIp(ui.getIP());
		bean.setStyle(ui.getStyle());
		bean.setRetries(ui.getRetries());
		bean.setTime(ui.getTime());
		bean.setVersion(ui.getVersion());
	}
}
