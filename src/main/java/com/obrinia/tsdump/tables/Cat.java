/*
 * Holds no state; its only member is an empty public constructor.
 */
package com.obrinia.tsdump.tables;

public class Cat {

	public Cat() {

	}
}
