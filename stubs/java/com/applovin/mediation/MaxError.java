/* Stand-in for AppLovin MAX's error; the stand-in ads never fail, so none is made. */
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
