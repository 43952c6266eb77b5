package com.cymevio.igas.itfc;

/**
 * Contract for a pull-to-refresh loading view: the owner drives it through State values and feeds
 * it pull progress.
 */
public interface ILoadingLayout {

    public enum State {
        /**
         * Initial state
         */
        NONE,

        /**
         * When the UI is in a state which means that user is not interacting with the Pull-to-Refresh
         * function.
         */
        RESET,

        /**
         * When the UI is in a state which means that the user has started Pull-to-Refresh by dragging the
         * List.
         */
        PULL_TO_REFRESH,

        /**
         * When the UI is in a state which means that the user has pulled the List far enough so that when
         * they release Pull-to-Refresh will is initiated.
         */
        RELEASE_TO_REFRESH,

        /**
         * When the UI is currently refreshing, caused by a pull gesture.
         */
        REFRESHING,

        /**
         * Deprecated state; the other states carry the refresh lifecycle.
         */
        @Deprecated
        LOADING,

        /**
         * When there is no more data to be loaded.
         */
        NO_MORE_DATA
    }

    void setState(State state);

    State getState();

    /**
     * Called while the user drags, with the pull distance given as a scale of the layout.
     */
    void onPull(float scaleOfLayout);

    /**
     * Size of the content area, which a caller can use to work out how far a pull has gone.
     */
    int getContentSize();

}
