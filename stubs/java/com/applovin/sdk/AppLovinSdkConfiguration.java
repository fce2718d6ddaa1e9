/* Stand-in for AppLovin MAX's SDK configuration: carries nothing. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    @Override
    public String toString() {
        return "AppLovinSdkConfiguration{stand-in}";
    }
}
