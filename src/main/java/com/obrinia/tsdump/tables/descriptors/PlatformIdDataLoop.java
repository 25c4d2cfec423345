/*
 * Plain holder for one platform entry: its id, a name loop length and a list of NameLoop items.
 */
package com.obrinia.tsdump.tables.descriptors;

import java.util.ArrayList;

public class PlatformIdDataLoop {
	private int platform_id;
	/**
	 * Set by the caller; adding to or removing from the list does not change it.
	 */
	private int platform_name_loop_length;
	private ArrayList<NameLoop> loops;
	public int getPlatform_id() {
		return platform_id;
	}
	public void setPlatform_id(int platform_id) {
		this.platform_id = platform_id;
	}
	public int getPlatform_name_loop_length() {
		return platform_name_loop_length;
	}
	public void setPlatform_name_loop_length(int platform_name_loop_length) {
		this.platform_name_loop_length = platform_name_loop_length;
	}
	public ArrayList<NameLoop> getLoops() {
		return loops;
	}
	/**
	 * Keeps the caller's list reference, so later changes to that list show here.
	 */
	public void setLoops(ArrayList<NameLoop> loops) {
		this.loops = loops;
	}
	
}
