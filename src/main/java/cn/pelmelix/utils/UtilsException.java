/*
 * Checked exception with no fields or constructors beyond the defaults.
 */
package cn.pelmelix.utils;

class UtilsException extends Exception{
	private static final long serialVersionUID = 1L;
}
