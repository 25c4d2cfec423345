/*
 * Holds bouquet sections in a Hashtable keyed by string; the table is null until one is set.
 */
package com.obrinia.tsdump.tables;

import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Bouquet Association Table
 */
public class BatSection implements Cloneable {
	private Logger logger = Logger.getLogger(getClass());

	private Hashtable<String, BouquetSection> bouquetSections;

	public BatSection() {
		this.bouquetSections = null;
	}

	public Hashtable <String, BouquetSection> getBouquetSections() {
		return bouquetSections;
	}

	public void setBouquetSections(Hashtable<String, BouquetSection> bouquetSections) {
		this.bouquetSections = bouquetSections;
	}

	/**
	 * Shallow copy: the clone refers to the same Hashtable as this object. Because the class is
	 * Cloneable the catch is not expected to run; if it did, null would be returned.
	 */
	public Object clone() {
		BatSection temp = null;
		try {
			temp = (BatSection)super.clone();
		} catch(CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return temp;
	}
}
