/*
 * Holds app-wide constants: the analytics id, ad unit ids that AdUtil passes to its ad requests,
 * and two counts used elsewhere.
 */
package galtetro.unseenmessage.common;

public class AppConfig {
    public static final String DEVELOPER = "Sample Studio";

    public static final String UA_ID = "YOUR_ANALYTICS_TRACKING_ID";
    public static final String AD_ID_BANNER = "YOUR_BANNER_AD_UNIT_ID";
    public static final String AD_ID_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static final int TIMES_TO_SHOW_RATE = 3;

    public static final int CHART_NUMBER = 8;
}
