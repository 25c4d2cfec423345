package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

/**
 * 
 * This is a box state class.
 * There are three values in this enumeration class.<br>
 * The first one is not selected state.<br>
 * The second one is selected state.
 * The third one is neither selected state nor non-selected state.
 * 
 */

public enum CheckBoxState {
    /**
     * Used as the check box state of each tree node in the renderer's map.
     */
    NOT_SELECTED, 
    SELECTED, 
    /**
     * Neither selected nor not selected; the renderer leaves the still picture tag unchanged for
     * it.
     */
    DONT_CARE	
}
