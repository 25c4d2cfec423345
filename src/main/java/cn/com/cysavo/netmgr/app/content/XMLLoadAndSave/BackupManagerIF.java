/*
 * Backup operations a manager offers: the web variants take file paths, with the bean IDs to
 * restore when loading, while the other two let the user pick a file through a dialog owned by the
 * given component.
 */
package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

import javax.swing.JComponent;

public abstract interface BackupManagerIF
{
  public abstract void loadFile4Web(String loadfilename, AgentCntBeanProducerIF producer, String[] beanIDS);

  public abstract void saveFile4Web(String savefilename, AgentCntBeanProducerIF producer);

  public abstract void loadFile(JComponent component, AgentCntBeanProducerIF producer);

  public abstract void saveFile(JComponent component, AgentCntBeanProducerIF producer);
}
