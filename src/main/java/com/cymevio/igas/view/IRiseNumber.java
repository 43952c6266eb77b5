/*
 * Contract for a rising-number text view: chainable setup of number and duration, then start.
 */
package com.cymevio.igas.view;

public interface IRiseNumber {
    RiseNumberTextView withNumber(String suffix, String suffixUnit, String separator, int number);

    RiseNumberTextView setDuration(long duration);

    void setOnEnd(RiseNumberTextView.EndListener callback);

    void start();
}
