/*
 * Holds only an id and name; unset fields default to 0 and null.
 */
package ir.altaza.zeyaratashoura;

public class StructShowData {
	public int id;
	public String name;
}
