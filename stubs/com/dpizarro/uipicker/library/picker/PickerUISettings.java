/*
 * Stand-in for com.dpizarro.uipicker.library.picker.PickerUISettings (the PickerUI library, not
 * served by Maven Central): the settings PickerUI.setSettings applies. Only the members the app calls.
 */
package com.dpizarro.uipicker.library.picker;

import java.util.ArrayList;
import java.util.List;

public class PickerUISettings {

    final List<String> items;
    final boolean autoDismiss;

    private PickerUISettings(Builder builder) {
        this.items = builder.items;
        this.autoDismiss = builder.autoDismiss;
    }

    public static class Builder {
        private List<String> items = new ArrayList<>();
        private boolean autoDismiss = true;

        public Builder withItems(List<String> items) {
            this.items = items == null ? new ArrayList<String>() : items;
            return this;
        }

        public Builder withAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /** Kept for the call; PickerUI here always chooses a row on a tap (see setItemsClickables). */
        public Builder withItemsClickables(boolean itemsClickables) {
            return this;
        }

        /** Kept for the call; this stand-in draws no blur behind the panel. */
        public Builder withUseBlur(boolean useBlur) {
            return this;
        }

        public PickerUISettings build() {
            return new PickerUISettings(this);
        }
    }
}
