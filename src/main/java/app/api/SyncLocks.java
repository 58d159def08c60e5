/*
 * Empty static method; calling it only acquires the SyncLocks class monitor.
 */
package app.api;

public class SyncLocks {
    public static synchronized void holdLock() { }
}
