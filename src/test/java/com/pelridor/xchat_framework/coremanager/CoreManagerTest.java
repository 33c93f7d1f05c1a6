/*
 * Checks how CoreManager routes calls between cores and UI objects, using a counter core that
 * sends its running total, or an error string, to ICounterClient handlers. Handlers are found
 * through @CoreEvent methods whose client interface, method name and argument type all match the
 * notification. The tests cover core registration and lookup, handler registration and removal,
 * and delivery onto the main looper. CoreManager is used only through static methods, so its
 * registrations outlive a single test; tearDown unregisters the shared Screen so the next test
 * starts with no handler from this one.
 */
package com.pelridor.xchat_framework.coremanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreManagerTest {

    interface ICounterCore extends BaseCore {
        void add(int n);
    }

    interface ICounterClient extends CoreClient {
        void onCount(int total);

        void onCount(String error);
    }

    interface IOtherClient extends CoreClient {
        void onCount(int total);
    }

    /**
     * Each call adds n to the total and then notifies. A negative n sends the String "negative"
     * instead of the total, so the notification chooses the String overload of onCount.
     */
    static class CounterCoreImpl extends BaseCoreImpl implements ICounterCore {
        int total;

        @Override
        public void add(int n) {
            total += n;
            if (n < 0) {
                notifyClients(ICounterClient.class, "onCount", "negative");
            } else {
                notifyClients(ICounterClient.class, "onCount", total);
            }
        }
    }

    static class Screen {
        final List<Object> seen = new ArrayList<>();

        @CoreEvent(coreClientClass = ICounterClient.class)
        public void onCount(int total) {
            seen.add(total);
        }

        @CoreEvent(coreClientClass = ICounterClient.class)
        public void onCount(String error) {
            seen.add("error:" + error);
        }

        /**
         * It has the same int parameter as onCount but a different method name, so an IOtherClient
         * "onCount" notification never reaches it.
         */
        @CoreEvent(coreClientClass = IOtherClient.class)
        public void onOther(int total) {
            seen.add("other");
        }
    }

    private final Screen screen = new Screen();

    @After
    public void tearDown() {
        CoreManager.unregister(screen);
    }

    @Test
    public void registeredCoreIsCreatedOnceAndSharedByBothManagers() {
        // An interface that was never registered gives null instead of an instance.
        assertNull(CoreManager.getCore(IOtherCore.class));
        CoreManager.register(ICounterCore.class, CounterCoreImpl.class);
        assertTrue(CoreManager.isRegistered(ICounterCore.class));
        assertFalse(CoreManager.isRegistered(IOtherCore.class));
        ICounterCore core = CoreManager.getCore(ICounterCore.class);
        // A second lookup returns the same object, so the implementation is created only once.
        assertSame(core, CoreManager.getCore(ICounterCore.class));
    }

    interface IOtherCore extends BaseCore {
    }

    @Test
    public void eventsReachRegisteredHandlersByNameAndArgumentType() {
        CoreManager.register(ICounterCore.class, CounterCoreImpl.class);
        CoreManager.register(screen);
        // Registering the same object twice must not make it receive each event twice; the
        // expected list below would have duplicates if it did.
        CoreManager.register(screen); // a second registration adds nothing
        ICounterCore core = CoreManager.getCore(ICounterCore.class);

        // Trace: add(2) sends 2, add(3) sends the total 5, and add(-1) leaves the total at 4 but
        // sends "negative", which reaches onCount(String).
        core.add(2);
        core.add(3);
        core.add(-1);
        // only the handler for ICounterClient.onCount with matching parameters is called
        assertEquals(List.of(2, 5, "error:negative"), screen.seen);

        // After unregistering, add(1) raises the total to 5, but the seen list keeps its three
        // entries.
        CoreManager.unregister(screen);
        core.add(1);
        assertEquals(3, screen.seen.size());
    }

    @Test
    public void eventsSentOffTheMainThreadArriveOnIt() throws Exception {
        CoreManager.addClient(screen);
        final Thread[] deliveredOn = new Thread[1];
        Object probe = new Object() {
            @CoreEvent(coreClientClass = IOtherClient.class)
            public void onCount(int total) {
                deliveredOn[0] = Thread.currentThread();
            }
        };
        CoreManager.addClient(probe);
        // The notification is sent from a worker thread, and join() makes sure the call has
        // returned before anything is checked.
        Thread worker = new Thread(() -> CoreManager.notifyClients(IOtherClient.class, "onCount", 7));
        worker.start();
        worker.join();
        // Nothing has been delivered yet, so delivery was posted to the main looper rather than
        // run on the caller's thread.
        assertNull(deliveredOn[0]);
        // Running the main looper's queued work is what delivers the event; the assertion that
        // follows checks that it ran on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), deliveredOn[0]);
        assertTrue(screen.seen.isEmpty()); // onOther has another name
        CoreManager.removeClient(probe);
    }
}
