/*
 * Thread modes that each TargetMethod and Subscription carry.
 */
package com.jalrazo.aaa.demo.eventbus;

public enum ThreadMode {

	//thread which trigger the event handle thread
	MAIN,
	POST,
	ASYNC;
}
