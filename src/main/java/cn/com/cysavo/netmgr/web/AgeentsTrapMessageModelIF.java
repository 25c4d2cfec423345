/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package cn.com.cysavo.netmgr.web;

public interface AgeentsTrapMessageModelIF {
}
