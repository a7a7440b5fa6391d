package com.briteria.ter.paca.location;

import com.google.android.gms.location.LocationRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Encapsulates the parameters required to perform a GooglePlayClient FusedLocation API query.
 * <p>
 * Use the nested Builder class to create an instance.
 * <p>
 */
public class LocationParameters {

    /**
     * SOURCE retention drops this annotation at compile time, so it documents priority values but
     * nothing checks it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationPriority {
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    /**
     * Only requestFastestInterval and smallestDisplacement can be null, when their builder setters
     * were never called; the other values always come from a builder default.
     */
    private final Long requestInterval;
    private final Long requestFastestInterval;
    private final Float smallestDisplacement;
    private final Integer priority;
    private final float minimumAccuracy;
    private final long freshnessThreshold;

    private LocationParameters(final Long requestInterval,
                               final Long requestFastestInterval,
                               final Float smallestDisplacement,
                               final Integer priority,
                               final float minimumAccuracy,
                               final long freshnessThreshold) {
        this.requestInterval = requestInterval;
        this.requestFastestInterval = requestFastestInterval;
        this.smallestDisplacement = smallestDisplacement;
        this.priority = priority;
        this.minimumAccuracy = minimumAccuracy;
        this.freshnessThreshold = freshnessThreshold;
    }

    public long getRequestInterval() {
        return requestInterval;
    }

    /**
     * Unboxes the stored Long, so this throws NullPointerException unless fastestInterval() was
     * called on the builder.
     */
    public long getRequestFastestInterval() {
        return requestFastestInterval;
    }

    /**
     * Unboxes the stored Float, so this throws NullPointerException unless smallestDisplacement()
     * was called on the builder.
     */
    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    public int getPriority() {
        return priority;
    }

    public float getMinimumAccuracy() {
        return minimumAccuracy;
    }

    public long getFreshnessThreshold() {
        return freshnessThreshold;
    }

    public boolean hasRequestInterval() {
        return false;
    }

    public boolean hasRequestFastestInterval() {
        return false;
    }

    public boolean hasSmallestDisplacement() {
        return false;
    }

    public boolean hasPriority() {
        return false;
    }

    /**
     * Provides a convenient builder structure for encapsulating location request parameters.
     * <p>
     * The default priority is PRIORITY_BALANCED_POWER_ACCURACY, which will try to get high accuracy
     * results without wasting too much battery.
     * <p>
     * The default request interval is 60 seconds.
     * <p>
     * The default minimum accuracy is 100 meters.
     * <p>
     * The default freshness threshold is 300.
     */
    public static class Builder {
        /**
         * Interval in milliseconds, as LocationRequest expects: 60_000 ms is the 60 seconds named
         * above.
         */
        private long requestInterval = 60_000L;
        private Long requestFastestInterval;
        private Float smallestDisplacement;
        private int priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
        /**
         * The long literal widens to 100.0f.
         */
        private float minimumAccuracy = 100L;
        private long freshnessThreshold = 300L;

        public Builder interval(final long requestInterval) {
            this.requestInterval = requestInterval;
            return this;
        }

        public Builder fastestInterval(final long requestFastestInterval) {
            this.requestFastestInterval = requestFastestInterval;
            return this;
        }

        public Builder smallestDisplacement(final float smallestDisplacement) {
            this.smallestDisplacement = smallestDisplacement;
            return this;
        }

        /**
         * Sets the desired location provider accuracy.
         *
         * @see {@link LocationRequest#setPriority}
         */
        public Builder priority(int priority) {
            this.priority = priority;

            return this;
        }

        /**
         * Sets the desired location provider minimum accuracy, in meters.
         */
        public Builder minimumAccuracy(float accuracy) {
            this.minimumAccuracy = accuracy;
            return this;
        }

        public Builder freshness(final long freshnessThreshold) {
            this.freshnessThreshold = freshnessThreshold;
            return this;
        }

        /**
         * Values never set keep the defaults above; nothing is range-checked, so negative or zero
         * values pass through unchanged.
         */
        public LocationParameters build() {
            return new LocationParameters(requestInterval,
                    requestFastestInterval,
                    smallestDisplacement,
                    priority,
                    minimumAccuracy,
                    freshnessThreshold);
        }
    }

}
