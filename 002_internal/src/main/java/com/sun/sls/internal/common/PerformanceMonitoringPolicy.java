/*
 * Carries one full set of performance monitoring settings between client and server. Every value
 * is set through the constructor and read back unchanged through its getter. The alert
 * notification policy is the only value that can be replaced afterwards, and toString lists each
 * field on its own line.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * Performance monitoring settings: whether monitoring and alert generation run, and for each
 * monitored resource its sampling rate (seconds) and alert threshold, plus the CPU alert
 * duration (seconds) and the alert notification policy (may be null).
 */
public class PerformanceMonitoringPolicy extends SlsPolicy implements Serializable {

    /**
     * These are two master switches; the per-resource rates and thresholds are stored whatever
     * these are set to.
     */
    private boolean performance_monitoring_active;
    private boolean alert_generation_active;
    /**
     * The CPU is the only resource with an alert duration as well as a rate and a threshold.
     */
    private int cpu_sampling_rate;
    private int cpu_alert_threshold;
    private int cpu_alert_duration;
    /**
     * Swap, disk consumption, disk throughput, network and cascade each have only a sampling rate
     * and an alert threshold.
     */
    private int swap_sampling_rate;
    private int swap_alert_threshold;
    private int disk_cons_sampling_rate;
    private int disk_cons_alert_threshold;
    private int disk_thru_sampling_rate;
    private int disk_thru_alert_threshold;
    private int network_sampling_rate;
    private int network_alert_threshold;
    private int cascade_sampling_rate;
    private int cascade_alert_threshold;
    /**
     * This is null when the shorter constructor was used or null was passed;
     * getAlertNotificationPolicy then returns null, and toString prints it as "null".
     */
    private AlertNotificationPolicy alert_notification_policy;

    /**
     * Takes the same values as the full constructor apart from the notification policy, which it
     * leaves null.
     */
    public PerformanceMonitoringPolicy( boolean performance_monitoring_active,
            boolean alert_generation_active, int cpu_sampling_rate, int cpu_alert_threshold,
            int cpu_alert_duration, int swap_sampling_rate, int swap_alert_threshold,
            int disk_cons_sampling_rate, int disk_cons_alert_threshold,
            int disk_thru_sampling_rate, int disk_thru_alert_threshold, int network_sampling_rate,
            int network_alert_threshold, int cascade_sampling_rate, int cascade_alert_threshold ) {
        // Delegates so that all field assignment stays in one constructor; a new field added there
        // must be passed through here too.
        this( performance_monitoring_active, alert_generation_active, cpu_sampling_rate,
            cpu_alert_threshold, cpu_alert_duration, swap_sampling_rate, swap_alert_threshold,
            disk_cons_sampling_rate, disk_cons_alert_threshold, disk_thru_sampling_rate,
            disk_thru_alert_threshold, network_sampling_rate, network_alert_threshold,
            cascade_sampling_rate, cascade_alert_threshold, null );
    }

    public PerformanceMonitoringPolicy( boolean performance_monitoring_active,
            boolean alert_generation_active, int cpu_sampling_rate, int cpu_alert_threshold,
            int cpu_alert_duration, int swap_sampling_rate, int swap_alert_threshold,
            int disk_cons_sampling_rate, int disk_cons_alert_threshold,
            int disk_thru_sampling_rate, int disk_thru_alert_threshold, int network_sampling_rate,
            int network_alert_threshold, int cascade_sampling_rate, int cascade_alert_threshold,
            AlertNotificationPolicy alert_notification_policy ) {
        // Values are stored as given with no range check, so a zero or negative rate or threshold
        // is accepted.
        this.performance_monitoring_active = performance_monitoring_active;
        this.alert_generation_active = alert_generation_active;
        this.cpu_sampling_rate = cpu_sampling_rate;
        this.cpu_alert_threshold = cpu_alert_threshold;
        this.cpu_alert_duration = cpu_alert_duration;
        this.swap_sampling_rate = swap_sampling_rate;
        this.swap_alert_threshold = swap_alert_threshold;
        this.disk_cons_sampling_rate = disk_cons_sampling_rate;
        this.disk_cons_alert_threshold = disk_cons_alert_threshold;
        this.disk_thru_sampling_rate = disk_thru_sampling_rate;
        this.disk_thru_alert_threshold = disk_thru_alert_threshold;
        this.network_sampling_rate = network_sampling_rate;
        this.network_alert_threshold = network_alert_threshold;
        this.cascade_sampling_rate = cascade_sampling_rate;
        this.cascade_alert_threshold = cascade_alert_threshold;
        this.alert_notification_policy = alert_notification_policy;
    }

    public boolean isPerformanceMonitoringActive() {
        return performance_monitoring_active;
    }

    public boolean isAlertGenerationActive() {
        return alert_generation_active;
    }

    /**
     * Returns the rate exactly as it was passed in; for example, a policy built with 30 returns
     * 30.
     */
    public int getCpuSamplingRate() {
        return cpu_sampling_rate;
    }

    public int getCpuAlertThreshold() {
        return cpu_alert_threshold;
    }

    /**
     * The duration is kept apart from the CPU threshold and rate, and nothing here relates the
     * three.
     */
    public int getCpuAlertDuration() {
        return cpu_alert_duration;
    }

    public int getSwapSamplingRate() {
        return swap_sampling_rate;
    }

    public int getSwapAlertThreshold() {
        return swap_alert_threshold;
    }

    public int getDiskConsSamplingRate() {
        return disk_cons_sampling_rate;
    }

    public int getDiskConsAlertThreshold() {
        return disk_cons_alert_threshold;
    }

    public int getDiskThruSamplingRate() {
        return disk_thru_sampling_rate;
    }

    public int getDiskThruAlertThreshold() {
        return disk_thru_alert_threshold;
    }

    public int getNetworkSamplingRate() {
        return network_sampling_rate;
    }

    public int getNetworkAlertThreshold() {
        return network_alert_threshold;
    }

    public int getCascadeSamplingRate() {
        return cascade_sampling_rate;
    }

    public int getCascadeAlertThreshold() {
        return cascade_alert_threshold;
    }

    /**
     * May return null, so callers must check before using it.
     */
    public AlertNotificationPolicy getAlertNotificationPolicy() {
        return alert_notification_policy;
    }

    /**
     * This is the one mutator: it lets a policy built without a notification policy get one later,
     * or have it cleared with null.
     */
    public void setAlertNotificationPolicy( AlertNotificationPolicy alert_notification_policy ) {
        this.alert_notification_policy = alert_notification_policy;
    }

    /**
     * Builds a multi-line text with one "name: value" line per field, in declaration order, each
     * line ending in a newline. The notification policy is added by string concatenation, so its
     * own toString is used when it is non-null.
     */
    public String toString() {
        String str = "PerformanceMonitoringPolicy:\n";
        str += "performance_monitoring_active: " + performance_monitoring_active + "\n";
        str += "alert_generation_active: " + alert_generation_active + "\n";
        str += "cpu_sampling_rate: " + cpu_sampling_rate + "\n";
        str += "cpu_alert_threshold: " + cpu_alert_threshold + "\n";
        str += "cpu_alert_duration: " + cpu_alert_duration + "\n";
        str += "swap_sampling_rate: " + swap_sampling_rate + "\n";
        str += "swap_alert_threshold: " + swap_alert_threshold + "\n";
        str += "disk_cons_sampling_rate: " + disk_cons_sampling_rate + "\n";
        str += "disk_cons_alert_threshold: " + disk_cons_alert_threshold + "\n";
        str += "disk_thru_sampling_rate: " + disk_thru_sampling_rate + "\n";
        str += "disk_thru_alert_threshold: " + disk_thru_alert_threshold + "\n";
        str += "network_sampling_rate: " + network_sampling_rate + "\n";
        str += "network_alert_threshold: " + network_alert_threshold + "\n";
        str += "cascade_sampling_rate: " + cascade_sampling_rate + "\n";
        str += "cascade_alert_threshold: " + cascade_alert_threshold + "\n";
        str += "alert_notification_policy: " + alert_notification_policy + "\n";
        return str;
    }
}
