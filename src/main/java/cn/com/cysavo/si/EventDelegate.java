/*
 * Routes Swing action, property-change and tree-selection events to a named method on a target
 * object, looking that method up by reflection on each event. The lookup uses the event's runtime
 * class as the only parameter type, so the target needs a public method with that name taking
 * exactly that class. Lookup and invocation failures are printed and swallowed.
 */
package cn.com.cysavo.si;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
     * 通用事件代理.
     */
    public class EventDelegate<T> implements ActionListener, PropertyChangeListener,
    TreeSelectionListener {
        private Object form = null;
        private String methodName = null;
        private Class classInstance = null;

        public EventDelegate( T form, String methodName) {
            super();
            this.form = form;
            this.classInstance = form.getClass();
            this.methodName = methodName;
        }
        
        /**
         * getMethod matches parameter types exactly, so an ActionEvent subclass would need a
         * method declared for that subclass.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                Method method = this.classInstance.getMethod(this.methodName,new Class[] { e.getClass() });
                method.invoke(form,  new Object[] { e });
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        public void propertyChange(PropertyChangeEvent evt) {
            try {
                Method method = this.classInstance.getMethod(this.methodName,new Class[] {evt.getClass() });
                method.invoke(form, new Object[] { evt });
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        public void valueChanged(TreeSelectionEvent e) {
            try {
                Method method = this.classInstance.getMethod(this.methodName,new Class[] {e.getClass() });
                method.invoke(form, new Object[] { e });
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
