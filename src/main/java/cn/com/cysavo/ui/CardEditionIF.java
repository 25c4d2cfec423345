/*
 * Contract for an editing panel: get and set the model bean it edits.
 */
package cn.com.cysavo.ui;

public interface CardEditionIF {

  public CardEditionModelIF getBean();

  public void setBean(CardEditionModelIF bean);
}
