package com.obrinia.tsdump.program;

import java.util.Iterator;
import java.util.Vector;

/**
 * Holds one teletext subtitle PID and its languages; clone copies each language element.
 */
public class EbuSubtitleInfo implements Cloneable {

	private int ebuPid;
	private Vector<EbuSubtitleLanguage> ebuLanguages;
	
	public EbuSubtitleInfo(){
		ebuLanguages = new Vector<EbuSubtitleLanguage>();
	}

	/**
	 * @return the ebuLanguages
	 */
	public Vector<EbuSubtitleLanguage> getEbuLanguages() {
		return ebuLanguages;
	}

	/**
	 * @param ebuLanguages the ebuLanguages to set
	 */
	public void setEbuLanguages(Vector<EbuSubtitleLanguage> ebuLanguages) {
		this.ebuLanguages = ebuLanguages;
	}

	/**
	 * @return the ebuPid
	 */
	public int getEbuPid() {
		return ebuPid;
	}

	/**
	 * @param ebuPid the ebuPid to set
	 */
	public void setEbuPid(int ebuPid) {
		this.ebuPid = ebuPid;
	}
	/**
	 * Returns null only if super.clone throws, which cannot happen while the class implements
	 * Cloneable.
	 */
	protected Object clone(){
		EbuSubtitleInfo other = null;
		Vector<EbuSubtitleLanguage> tmpEbuLanguages;
		 try {
		 	other =(EbuSubtitleInfo) super.clone();
		 	// The vector is cloned to keep its type and then emptied, so the loop adds only the
		 	// new element copies.
		 	tmpEbuLanguages = (Vector<EbuSubtitleLanguage>) this.ebuLanguages.clone(); //shallow copy
		 	tmpEbuLanguages.removeAllElements(); //clean it up
		 	EbuSubtitleLanguage ebuLanguage;
		 	for(Iterator<EbuSubtitleLanguage> iter =this.ebuLanguages.iterator();iter.hasNext();){
		 		ebuLanguage = iter.next();
		 		ebuLanguage = (EbuSubtitleLanguage) ebuLanguage.clone(); //clone the element
		 		tmpEbuLanguages.addElement(ebuLanguage); //add it to the vector
		 	}
		 	tmpEbuLanguages.trimToSize();
		 	other.setEbuLanguages(tmpEbuLanguages);
		 	return other;
		 } catch (CloneNotSupportedException cnse) {
		 //won't happen
		  cnse.printStackTrace();
		  return null;
		 }
		}
	
}
