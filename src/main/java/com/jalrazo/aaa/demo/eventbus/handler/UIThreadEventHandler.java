/*
 * Moves delivery onto the main thread: each event is wrapped in a Runnable posted to a main-looper
 * Handler, which later passes it to a DefaultEventHandler.
 */
package com.jalrazo.aaa.demo.eventbus.handler;

import android.os.Handler;
import android.os.Looper;

import com.jalrazo.aaa.demo.eventbus.Subscription;

public class UIThreadEventHandler implements EventHandler {
	
	private Handler mUIHandler = new Handler(Looper.getMainLooper());
	
	DefaultEventHandler mEventHandler = new DefaultEventHandler();
	
	@Override
	public void handleEvent(final Subscription subscription, final Object event) {
		// Returns at once; the delivery runs later in main-looper order, so the caller never
		// waits.
		mUIHandler.post(new Runnable(){

			@Override
			public void run() {
				mEventHandler.handleEvent(subscription, event);
			}
			
		});
	}

}
