package com.amap.api.location;

/** Stand-in for AMap location's AMapLocationClientOption: request settings; the client reads only needAddress. */
public class AMapLocationClientOption {
    boolean needAddress = true;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * These setters are ignored here, while AMap's option applies them to its client.
     */
    public void setOnceLocation(boolean onceLocation) {
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }

    public void setLocationMode(AMapLocationMode locationMode) {
    }

    public void setInterval(long interval) {
    }
}
