/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.obrinia.topology.layout;

public class TopologyLayout {
}
