/*
 * Contract for a card model: a card name, its editing pane, and apply and reset-to-defaults
 * actions.
 */
package cn.com.cysavo.ui;

public interface CardEditionModelIF {

  public CardEditionIF getPane();

  public String getCardName();

  public void apply();

  public void defaults();
}
