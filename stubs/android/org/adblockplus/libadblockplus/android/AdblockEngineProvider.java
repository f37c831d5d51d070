// Stand-in for libadblockplus-android's engine provider (the AdblockPlus engine is not served): holds
// the one engine while it is retained, behind the read lock that callers take around each use.
package org.adblockplus.libadblockplus.android;

import java.util.Collection;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdblockEngineProvider {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final Collection<String> preloadedUrls;
    private volatile AdblockEngine engine;
    private int referenceCount;

    public AdblockEngineProvider(Collection<String> preloadedUrls) {
        this.preloadedUrls = preloadedUrls;
    }

    /** Creates the engine on the first retain; the asynchronous flag makes no difference here. */
    public AdblockEngineProvider retain(boolean asynchronous) {
        lock.writeLock().lock();
        try {
            if (referenceCount++ == 0) {
                engine = new AdblockEngine(preloadedUrls);
            }
        } finally {
            lock.writeLock().unlock();
        }
        return this;
    }

    /** Drops the engine when the last retain is released. */
    public boolean release() {
        lock.writeLock().lock();
        try {
            if (referenceCount > 0 && --referenceCount == 0) {
                engine = null;
                return true;
            }
            return false;
        } finally {
            lock.writeLock().unlock();
        }
    }

    public AdblockEngine getEngine() {
        return engine;
    }

    public Lock getReadEngineLock() {
        return lock.readLock();
    }
}
