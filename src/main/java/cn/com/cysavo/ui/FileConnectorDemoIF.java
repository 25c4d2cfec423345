package cn.com.cysavo.ui;

/**
 * Storage for page beans; addBean then saveFile persists an applied page.
 */
public interface FileConnectorDemoIF {

  public int loadFile();

  public int saveFile();

  public void addBean(CardEditionModelIF bean);

  public void dispose();
}
