/*
 * Runs Realm write transactions one at a time on a single background thread: highest priority
 * first and, within one priority, in the order they were added. addTransaction stamps each
 * transaction with a rising sequence number and puts it on a PriorityBlockingQueue shared with the
 * dispatcher thread. The dispatcher takes each one, runs it through realm.executeTransaction and
 * reports onStart, then onComplete or onError, to the optional callback. Nothing runs until start
 * is called; stop sets a quit flag and interrupts the thread, which closes its Realm and returns
 * once the interrupt reaches its wait on the queue.
 */
package store.dpos.com.realm;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import io.realm.Realm;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import store.dpos.com.application.ZeusApplication;

public class RealmTransactionQueue {
    private PriorityBlockingQueue<ZeusTransaction> queue = new PriorityBlockingQueue<>();
    private AtomicInteger mSequenceGenerator = new AtomicInteger();
    /**
     * The dispatcher is built here but runs only after start(); a Java Thread can be started once,
     * so a second start() call, including one after stop(), throws IllegalThreadStateException.
     */
    private RealmDispatcher dispatcher = new RealmDispatcher(queue);

    public void start() {
        dispatcher.start();
    }

    public void stop() {
        dispatcher.quit();
    }

    public void addTransaction(ZeusTransaction transaction) {
        // sequence must be set before queueing, it is part of the ordering
        transaction.setSequence(mSequenceGenerator.incrementAndGet());
        queue.add(transaction);
    }

    private class RealmDispatcher extends Thread {
        private static final String TAG = "RealmDispatcher";
        private final BlockingQueue<ZeusTransaction> mQueue;
        /**
         * volatile so the flag written by the thread calling stop() is seen by the dispatcher
         * thread.
         */
        private volatile boolean mQuit = false;

        private RealmDispatcher(BlockingQueue<ZeusTransaction> queue) {
            mQueue = queue;
        }

        void quit() {
            // The flag is set before interrupt() so that when take() throws InterruptedException
            // the check in run already sees true.
            mQuit = true;
            interrupt();
        }

        @Override
        public void run() {
            // Fetched inside run, so the Realm is obtained on the dispatcher thread, where every
            // queued transaction then executes.
            Realm realm = ZeusApplication.getInstance().getRealm();
            long start;
            long end;
            while (true) {
                // Taken before take(), so the logged duration includes time spent waiting for
                // work, not only the transaction itself.
                start = SystemClock.elapsedRealtime();
                ZeusTransaction transaction;

                try {
                    transaction = mQueue.take();
                } catch (InterruptedException e) {
                    if (mQuit) {
                        realm.close();
                        return;
                    }
                    // An interrupt without quit() is ignored and the loop waits again.
                    continue;
                }

                TransactionCompleteCallback callback = transaction.transactionCompleteCallback;

                if (callback != null) {
                    callback.onStart(transaction);
                }

                try {
                    // RuntimeException is the only exception caught here, so one thrown inside
                    // onComplete also lands in the catch and is reported through onError for the
                    // same transaction.
                    realm.executeTransaction(transaction.transaction);
                    if (callback != null) {
                        callback.onComplete(transaction);
                    }
                } catch (RuntimeException ex) {
                    if (callback != null) {
                        callback.onError(transaction, ex);
                    }
                }

                end = SystemClock.elapsedRealtime();
                Log.v(TAG, "Duration: " + (end - start));
            }
        }
    }


    /**
     * All three methods are called on the dispatcher thread, not on the thread that queued the
     * transaction.
     */
    public interface TransactionCompleteCallback {
        void onStart(ZeusTransaction transaction);

        void onComplete(ZeusTransaction transaction);

        void onError(ZeusTransaction transaction, Exception e);
    }


    public static class ZeusTransaction implements Comparable<ZeusTransaction> {
        public static int _PRIORITY_HIGH = 100;
        public static int _PRIORITY_MEDIUM = 50;
        public static int _PRIORITY_LOW = 10;
        int priority;
        Realm.Transaction transaction;
        TransactionCompleteCallback transactionCompleteCallback = null;
        int sequence;
        View view; //UX view
        private String primaryKey;

        public ZeusTransaction(Realm.Transaction transaction, int priority) {
            this.transaction = transaction;
            this.priority = priority;
        }

        public ZeusTransaction(Realm.Transaction transaction, int priority, TransactionCompleteCallback callback) {
            this(transaction, priority);
            this.transactionCompleteCallback = callback;
        }

        public ZeusTransaction(Realm.Transaction transaction) {
            this(transaction, _PRIORITY_MEDIUM);

        }


        public ZeusTransaction(Realm.Transaction transaction, String primaryKey) {
            this(transaction);
            this.primaryKey = primaryKey;
        }

        public ZeusTransaction(Realm.Transaction transaction, TransactionCompleteCallback callback) {
            this(transaction);
            this.transactionCompleteCallback = callback;
        }

        public ZeusTransaction(Realm.Transaction transaction, TransactionCompleteCallback callback, View view) {
            this(transaction);
            this.transactionCompleteCallback = callback;
            this.view = view;
        }

        public void setTransactionCompleteCallback(TransactionCompleteCallback callback) {
            this.transactionCompleteCallback = callback;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public int getPriority() {
            return priority;
        }

        public View getView() {
            return view;
        }

        /**
         * Orders by descending priority, then by ascending sequence. Example: HIGH (100) against
         * LOW (10) gives 10 - 100 = -90, so HIGH comes first; two MEDIUM items with sequences 3
         * and 5 give 3 - 5 = -2, so the earlier one comes first.
         */
        @Override
        public int compareTo(ZeusTransaction another) {
            int priorityLeft = getPriority();
            int priorityRight = another.getPriority();

            return priorityLeft == priorityRight ?
                    this.sequence - another.sequence :
                    priorityRight - priorityLeft;
        }
    }
}
