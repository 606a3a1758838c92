/*
 * Plain mutable record with public fields and no methods; callers read and set fields directly.
 */
package ir.altaza.zeyaratashoura;

public class StructData {
	public int id;
	public String name;
	public String farsi;
	public String arabi;
	public int row_id;
}
