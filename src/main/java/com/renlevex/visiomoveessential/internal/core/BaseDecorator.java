package com.renlevex.visiomoveessential.internal.core;

/**
 * Base decorator class.
 */
public class BaseDecorator {

    /**
     * Base with no-op decorator hooks; subclasses override only the ones they use.
     */
    public BaseDecorator() {}

    /**
     * Set the visibility.
     */
    public synchronized void setVisible(boolean isVisible) {}

    /**
     * Set the progress.
     */
    public synchronized void setProgress(int progress) {}

    /**
     * Set the callback.
     */
    public synchronized void setCallback(Runnable callback) {}

}
