/*
 * Interface form of the same sender-plus-message listener contract.
 */
package com.ralrino.projectl8.tools;

/***
 * 带不定参数的监听器，子类可以recevive更多的数据，象一个消息
 * 
 */
public interface IBsuEvent
{
	public void notify(Object sendObj, String msg);
}
