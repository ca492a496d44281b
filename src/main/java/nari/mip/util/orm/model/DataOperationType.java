/*
 * Kinds of data operation, each with an int code; valueOf(int) maps a code back to its constant.
 */
package nari.mip.util.orm.model;

public enum DataOperationType{
	NONE(0),
	INSERT(73),
	UPDATE(85),
	DELETE(68),
	READ(82);
	
	private int _value = 0;
	
	private DataOperationType(int p_value) {
		this._value = p_value;
	}
	
	public int value(){
		return this._value;
	}
	
	/**
	 * Unknown codes map to NONE; for example 85 gives UPDATE, while 0 or 1 gives NONE.
	 */
	public static DataOperationType valueOf(int p_value){
		return p_value == INSERT.value() ? INSERT 
				: p_value == UPDATE.value() ? UPDATE 
				: p_value == DELETE.value() ? DELETE 
				: p_value == READ.value() ? READ : NONE;
			
	}
}
