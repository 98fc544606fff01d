package com.ralrino.projectl8.tools;

/**全局常量，游戏所有功能都可使用
 * */ 
public class Macro {
	
	
	/**左*/
	public static final int LEFT=0;
	/**右*/
	public static final int RIGHT=1;
	/**上*/
	public static final int UP=2;
	/**下方向*/
	public static final int DOWN=3;
}
