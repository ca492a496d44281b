/*
 * Holds one activity type as an id and a name, plus child types of the same class, so instances
 * form a tree that serializes as a whole.
 */
package nari.app.shangjiguanli.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class ActTypeBo implements Serializable{
	private String actid;
	private String act_name;
	/**
	 * Starts empty, so getSublistact returns null only after setSublistact is given null.
	 */
	private ArrayList<ActTypeBo> sublistact=new ArrayList<ActTypeBo>();
	public String getActid() {
		return actid;
	}
	public void setActid(String actid) {
		this.actid = actid;
	}
	public String getAct_name() {
		return act_name;
	}
	public void setAct_name(String act_name) {
		this.act_name = act_name;
	}
	public ArrayList<ActTypeBo> getSublistact() {
		return sublistact;
	}
	public void setSublistact(ArrayList<ActTypeBo> sublistact) {
		this.sublistact = sublistact;
	}
	
}
