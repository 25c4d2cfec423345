/*
 * Lets a JIpAddressField act as a combo box editor. The field itself is the editor component,
 * getItem returns its address text, and setItem shows an item's text while ignoring null.
 * Registering action listeners and selectAll do nothing.
 */
package cn.com.cysavo.netmgr.app.config;

import com.sunking.swing.JIpAddressField;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

/**
 * 以IP地址输入框作为下拉框的编辑器。
 */

class MYComboxEditor extends JIpAddressField implements ComboBoxEditor {

    @Override
    public void addActionListener(ActionListener l){

    }

    @Override
    public void removeActionListener(ActionListener l){

    }

    @Override
    public Component getEditorComponent(){
        return this;
    }

    @Override
    public Object getItem(){
        return getIpAddress();

    }

    @Override
    public void selectAll(){
    }

    @Override
    public void setItem(Object anObject){
        if(anObject!=null)
            setIpAddress(anObject.toString());
    }

}
