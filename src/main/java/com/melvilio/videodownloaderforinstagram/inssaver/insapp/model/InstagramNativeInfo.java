/*
 * Subclass of InstagramInfo that adds no fields, only a destroy method whose body is empty.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.model;

public class InstagramNativeInfo extends InstagramInfo {

    public void destroy(){

    }

}
