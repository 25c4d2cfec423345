/*
 * Carries display data for one CI menu entry: built from an Item it keeps a name and enqFlag,
 * built from a packet it keeps title, subtitle and text and leaves name unset.
 */
package cn.com.cysavo.netmgr.app.ci;

public class CiTreeNode  {
	
	
	private static final long serialVersionUID = 1809823074867L;	
	private String name;
	private String title;
	private String subTitle;
	/**
	 * Packet-built nodes keep this default of 48, while Item-built nodes take the item's value.
	 */
	private int enqFlag = 48;
	private String bottomTitle;

	CiTreeNode(Item item) {
		name=item.getName();
		enqFlag = item.getEnqFlag();
	}

	CiTreeNode(InCIPacket inci) {
		title = inci.getTitle();  
		subTitle = inci.getSubTitle();
		bottomTitle = inci.getText();	
	}

	public String getName() {
		
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String  getSubTitel(){
		return subTitle;
	}
	
	public void  setSubTitel(String  subTitel){
		subTitle=subTitel;
	}
	
	public String  getTitle(){
		return title;
	}
	
	public void  setTitle(String title){
		this.title=title;
	}
	
	/**
	 * Trees label the node by this, so a packet-built node, whose name is null, returns null.
	 */
	public String toString( ) {
		return name;
	}
	public int getEnqFlag() {
		return enqFlag;
	}
	public void setEnqFlag(int endqFlag) {
		this.enqFlag = endqFlag;
	}
	/**
	 * @return the bottomTitle
	 */

	public String getBottomTitle() {
		
		return bottomTitle;
	}
	
	
}
