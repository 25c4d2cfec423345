/*
 * Routes an ActionEvent by reflection to the public method named methodName on form that takes one
 * parameter of the event's exact runtime class; any failure, including a missing method, is
 * printed and swallowed.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

class EventHandler implements ActionListener {
	
	private Object form = null;
	private String methodName = null;
	
	public EventHandler(Object form, String methodName){
		this.form = form;
		this.methodName = methodName;
	}

    public void actionPerformed(ActionEvent e) {
    	Class formType = form.getClass();
    	
    	try {
			Method method = formType.getMethod(methodName, e.getClass());
			method.invoke(form, new Object[] { e });
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }
}
