/*
 * Lazily creates two process-wide TaskExecutor instances, one sized to five threads and one to
 * three, using double-checked locking on the class object. The volatile fields make a fully built
 * instance visible to other threads, and both getters contend for the same class lock.
 */
package com.alvaza.wallet.executor;

public class ExecutorProvider {
    static volatile TaskExecutor defaultExecutor;
    static volatile TaskExecutor smallExecutor;

    public static TaskExecutor getDefaultExecutor() {
        if (defaultExecutor == null) {
            synchronized (ExecutorProvider.class) {
                if (defaultExecutor == null) {
                    defaultExecutor = new TaskExecutor(5, 5);
                }
            }
        }
        return defaultExecutor;
    }

    public static TaskExecutor getSmallExecutor() {
        if (smallExecutor == null) {
            synchronized (ExecutorProvider.class) {
                if (smallExecutor == null) {
                    smallExecutor = new TaskExecutor(3, 3);
                }
            }
        }
        return smallExecutor;
    }

}
