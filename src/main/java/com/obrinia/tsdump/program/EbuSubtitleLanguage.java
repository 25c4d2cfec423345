package com.obrinia.tsdump.program;

/**
 * Teletext subtitle entry; fields are unset until their setters run, so the ints read 0 and the
 * language reads null.
 */
public class EbuSubtitleLanguage implements Cloneable{

	private String subtitleLanguage;
	private int pageNumber;
	private int ebuPid;
	private int magazineNumber;
	private int teletextType;
	/**
	 * @return the subtitleLanguage
	 */
	public String getSubtitleLanguage() {
		return subtitleLanguage;
	}
	/**
	 * @param subtitleLanguage the subtitleLanguage to set
	 */
	public void setSubtitleLanguage(String subtitleLanguage) {
		this.subtitleLanguage = subtitleLanguage;
	}
	/**
	 * @return the pageNumber
	 */
	public int getPageNumber() {
		return pageNumber;
	}
	/**
	 * @param pageNumber the pageNumber to set
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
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
	 * @return the magazineNumber
	 */
	public int getMagazineNumber() {
		return magazineNumber;
	}
	/**
	 * @param magazineNumber the magazineNumber to set
	 */
	public void setMagazineNumber(int magazineNumber) {
		this.magazineNumber = magazineNumber;
	}
	/**
	 * @return the teletextType
	 */
	public int getTeletextType() {
		return teletextType;
	}
	/**
	 * @param teletextType the teletextType to set
	 */
	public void setTeletextType(int teletextType) {
		this.teletextType = teletextType;
	}
	
	/**
	 * The language String is shared with the original, which is safe because Java strings cannot
	 * be changed.
	 */
	protected Object clone(){
		EbuSubtitleLanguage other = null;
		 try {
		 	other =(EbuSubtitleLanguage) super.clone();
			return other;
		 } catch (CloneNotSupportedException cnse) {
		 //won't happen
		  cnse.printStackTrace();
		  return null;
		 }
		}
	
}
