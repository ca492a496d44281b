/*
 * Adds nothing to BusinessBo; the business list adapter holds rows of this type.
 */
package nari.app.shangjiguanli.util;

import java.io.Serializable;

public class BusiBo extends BusinessBo implements Serializable{
	
}
