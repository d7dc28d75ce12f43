/* Stand-in for Crashlytics' core kit: crashes are not reported here. */
package com.crashlytics.android.core;

public final class CrashlyticsCore {

    public static final class Builder {
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
