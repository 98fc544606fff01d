/*
 * Base for listeners that receive a sender object and a message string.
 */
package com.ralrino.projectl8.tools;

/***
 * 带不定参数的监听器，子类可以recevive更多的数据，象一个消息
 * 
 * 
 */
public abstract class BsuEvent {

	public BsuEvent() {
	}

	public abstract void notify(Object sendObj, String msg);
}
