package nari.app.shangjiguanli.bean;

import java.io.Serializable;

/**
 * 部门属性
 */
@SuppressWarnings("serial")
public class BMbo extends Ggdm implements Serializable {
}
