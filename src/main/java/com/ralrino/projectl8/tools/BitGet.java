/*
 * Splits a number into sixteen public flags, bit0 for the lowest bit through bit15, which callers
 * read directly after setVal.
 */
package com.ralrino.projectl8.tools;

/*调用setVal赋值,然后直接读取需要的位的标志的值true或false*/
public class BitGet {
	public boolean bit0;
	public boolean bit1;
	public boolean bit2;
	public boolean bit3;
	public boolean bit4;
	public boolean bit5;
	public boolean bit6;
	public boolean bit7;
	public boolean bit8;
	public boolean bit9;
	public boolean bit10;
	public boolean bit11;
	public boolean bit12;
	public boolean bit13;
	public boolean bit14;
	public boolean bit15;

	public BitGet() {		
		setVal(0.0f);
	}

	public void setVal(float fVal) {
		// The float is truncated toward zero, so 5.7f gives 5 and sets bit0 and bit2. Only the low
		// 16 bits are looked at, so -1f sets all sixteen.
		int iVal=(int)fVal;
		bit0=(iVal&0x0001)!=0;
		bit1=(iVal&0x0002)!=0;
		bit2=(iVal&0x0004)!=0;
		bit3=(iVal&0x0008)!=0;
		bit4=(iVal&0x0010)!=0;
		bit5=(iVal&0x0020)!=0;
		bit6=(iVal&0x0040)!=0;
		bit7=(iVal&0x0080)!=0;
		bit8=(iVal&0x0100)!=0;
		bit9=(iVal&0x0200)!=0;
		bit10=(iVal&0x0400)!=0;
		bit11=(iVal&0x0800)!=0;
		bit12=(iVal&0x1000)!=0;
		bit13=(iVal&0x2000)!=0;
		bit14=(iVal&0x4000)!=0;
		bit15=(iVal&0x8000)!=0;
	}

}
