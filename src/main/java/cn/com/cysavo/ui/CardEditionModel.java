/*
 * Collects card beans, then initUI registers each bean's pane with the dialog under that bean's
 * card name. setCardEditionPane must be called before initUI or setDefaultSelection.
 */
package cn.com.cysavo.ui;

import java.util.Vector;

public class CardEditionModel {

  private Vector<CardEditionModelIF> beans = null;

  private CardEditionPane cardEditionPane = null;

  public CardEditionModel() {
    beans = new Vector<CardEditionModelIF>();
  }

  public void addCard(CardEditionModelIF bean) {
    beans.add(bean);
  }

  /**
   * Insertion order sets the list order, so the first bean added becomes row 0.
   */
  public void initUI() {
    for (int i = 0; i < beans.size(); i++) {
      addPane(beans.get(i).getCardName(), beans.get(i).getPane());
    }
  }

  private void addPane(String name, CardEditionIF childPane) {
    cardEditionPane.addChildPane(name, childPane);
  }

  public void setCardEditionPane(CardEditionPane cardEditionPane) {
    this.cardEditionPane = cardEditionPane;
  }

  public void setDefaultSelection() {
    cardEditionPane.setDefaultSelection();
  }
}
