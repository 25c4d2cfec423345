package com.obrinia.tsdump.program;

import java.util.Iterator;
import java.util.Vector;

/**
 * Holds one subtitle PID and its languages; clone copies each language so the copy can be edited
 * without touching the original.
 */
public class DvbSubtitleInfo implements Cloneable {

	private int dvbPid;
	private Vector<DvbSubtitleLanguage> dvbLanguages;
	
	
	public DvbSubtitleInfo(){
		dvbLanguages = new Vector<DvbSubtitleLanguage>();
	}
	
	
	/**
	 * @return the dvbPid
	 */
	public int getDvbPid() {
		return dvbPid;
	}
	/**
	 * @param dvbPid the dvbPid to set
	 */
	public void setDvbPid(int dvbPid) {
		this.dvbPid = dvbPid;
	}
	
	
	
	/**
	 * @return the dvbLanguages
	 */
	public Vector<DvbSubtitleLanguage> getDvbLanguages() {
		return dvbLanguages;
	}
	/**
	 * @param dvbLanguages the dvbLanguages to set
	 */
	public void setDvbLanguages(Vector<DvbSubtitleLanguage> dvbLanguages) {
		this.dvbLanguages = dvbLanguages;
	}
	/**
	 * Returns null only if super.clone throws, which cannot happen while the class implements
	 * Cloneable.
	 */
	protected Object clone() {
		 DvbSubtitleInfo other = null;
		 Vector<DvbSubtitleLanguage> tmpDvbLanguages;
		 try {
		 	other =(DvbSubtitleInfo) super.clone();
		 	// The vector is cloned to keep its type and then emptied, so it holds none of the
		 	// original elements.
		 	tmpDvbLanguages = (Vector<DvbSubtitleLanguage>) this.dvbLanguages.clone(); //shallow copy
		 	tmpDvbLanguages.removeAllElements(); //clean it up
		 	DvbSubtitleLanguage dvbLanguage;
		 	// Each language is cloned in turn, so the copy keeps the original order and shares no
		 	// element objects.
		 	for(Iterator<DvbSubtitleLanguage> iter = this.dvbLanguages.iterator(); iter.hasNext();){
		 		dvbLanguage = iter.next();
		 		dvbLanguage = (DvbSubtitleLanguage) dvbLanguage.clone(); //clone the element
		 		tmpDvbLanguages.addElement(dvbLanguage); //add it to the vector
		 	}
			tmpDvbLanguages.trimToSize();
		 	other.setDvbLanguages(tmpDvbLanguages);
		 	return other;
		 } catch (CloneNotSupportedException cnse) {
		 //won't happen
		  cnse.printStackTrace();
		  return null;
		 }
		}	
	
}
