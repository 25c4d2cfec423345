package cn.com.cysavo.netmgr.app.config;

import com.sunking.swing.JIpAddressField;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class IPComboBoxDemo extends JPanel {
  JComboBox jcb;
  JIpAddressField ipField;
  DefaultComboBoxModel comboBoxModel= null;
  IPComboBoxDemo() {
    createGUI();
  }

  private void createGUI(){
    comboBoxModel = new DefaultComboBoxModel();
    jcb = new JComboBox(comboBoxModel);
    jcb.setPreferredSize(new Dimension(250, 30));
    jcb.setEditable(true);
    jcb.setEditor(new MYComboxEditor());
    jcb.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e){
        if (e.getStateChange()==ItemEvent.SELECTED){
          // Keeps the editor showing the chosen address; the two prints echo the selected and
          // edited values to standard output.
          jcb.getEditor().setItem(jcb.getSelectedItem());
          System.out.println("select item="+jcb.getSelectedItem());
          System.out.println("edit item="+jcb.getEditor().getItem());
        } 
      }
    });
    add(jcb);

    ipField = new JIpAddressField();
    ipField.setIpAddress("10.10.10.1");
    add(ipField);
    JButton button = new JButton("add");
    button.addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e){
        // The editor ignores action listeners, so typed text never changes the selection by
        // itself; the button reads the address straight from the editor instead.
        Object o = jcb.getEditor().getItem();
        // 已存在的地址不重复加入
        for (int i=0;i<comboBoxModel.getSize();i++){
          // The check uses equals, so an address that is already listed stops the add and leaves
          // the selection as it is.
          if (comboBoxModel.getElementAt(i).equals(o)) return ;
        }

        comboBoxModel.addElement(o);
        jcb.setSelectedItem(o);
        jcb.getEditor().setItem(o);
      }
    });
    add(button);
  }

  public static void main(String[] args){
    JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(new IPComboBoxDemo());
    frame.setSize(new Dimension(300,300));
    frame.setVisible(true);
  }
}
