/*
 * Tests two parts of the event bus. First, it builds a Subscription by hand from Receiver's
 * @Subscriber method and checks that it equals another built from the same parts.
 * UIThreadEventHandler, called from another thread, must run the method later on the main looper's
 * thread and skip it once the subscriber reference is cleared. Second, it checks which event types
 * each match policy yields for a posted type and tag.
 */
package com.jalrazo.aaa.demo.eventbus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrazo.aaa.demo.eventbus.handler.UIThreadEventHandler;
import com.jalrazo.aaa.demo.eventbus.matchpolicy.DefaultMatchPolicy;
import com.jalrazo.aaa.demo.eventbus.matchpolicy.StrictMatchPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.RandomAccess;

@RunWith(RobolectricTestRunner.class)
public class EventDeliveryTest {
    static class Receiver {
        final List<Object> got = new ArrayList<>();
        Thread thread;

        @Subscriber(tag = "t")
        private void onEvent(String event) {
            got.add(event);
            thread = Thread.currentThread();
        }
    }

    @Test
    public void uiHandlerDeliversLaterOnMainThreadToLiveSubscriber() throws Exception {
        Receiver receiver = new Receiver();
        Method m = Receiver.class.getDeclaredMethod("onEvent", String.class);
        Subscriber a = m.getAnnotation(Subscriber.class);
        Subscription s = new Subscription(receiver, new TargetMethod(m, new EventType(String.class, a.tag()), a.mode()));
        // An equal subscriber, method, type and mode must give an equal Subscription with the same
        // hash, or a set lookup would miss it.
        assertTrue(new HashSet<>(Arrays.asList(s)).contains(new Subscription(receiver, new TargetMethod(m, s.eventType, s.threadMode))));
        UIThreadEventHandler handler = new UIThreadEventHandler();
        Thread poster = new Thread(() -> handler.handleEvent(s, "hi"));
        poster.start();
        poster.join();
        // Nothing has run before the main looper is idled, so delivery is posted, not direct.
        assertTrue(receiver.got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("hi"), receiver.got);
        assertSame(Looper.getMainLooper().getThread(), receiver.thread);

        // Once the subscriber reference is cleared, later events are dropped.
        s.subscriber.clear();
        handler.handleEvent(s, "gone");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("hi"), receiver.got);
    }

    interface J {}
    /**
     * B extends A and repeats I, yet the expected list holds each type once: the posted class,
     * then its interfaces, then A and Object.
     */
    interface I extends J {}
    static class A implements I {}
    static class B extends A implements I {}

    @Test
    public void defaultPolicyWidensToSupertypesStrictKeepsPostedType() {
        List<EventType> listed = new DefaultMatchPolicy().findMatchEventTypes(new EventType(B.class, "t"), new B());
        List<EventType> once = new ArrayList<>();
        for (Class<?> c : new Class<?>[] {B.class, I.class, J.class, A.class, Object.class}) once.add(new EventType(c, "t"));
        assertEquals(once, listed);


        List<EventType> types = new DefaultMatchPolicy().findMatchEventTypes(new EventType(ArrayList.class, "t"), new ArrayList<>());
        assertEquals(new EventType(ArrayList.class, "t"), types.get(0));
        assertEquals(new EventType(Object.class, "t"), types.get(types.size() - 1));
        // Only membership is checked for ArrayList's many supertypes, together with the posted
        // type coming first and Object last.
        for (Class<?> c : new Class<?>[] {AbstractCollection.class, List.class, RandomAccess.class, Serializable.class, Collection.class, Iterable.class})
            assertTrue(c.getName(), types.contains(new EventType(c, "t")));
        for (EventType e : types) assertEquals("t", e.tag);

        EventType posted = new EventType(CharSequence.class, "t");
        assertEquals(Arrays.asList(posted), new StrictMatchPolicy().findMatchEventTypes(posted, "x"));
    }
}
