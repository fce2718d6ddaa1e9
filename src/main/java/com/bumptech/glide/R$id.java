/*
 * Holds one constant; the private constructor keeps the class from being instantiated.
 */
package com.bumptech.glide;

/**
 * Glide's view-target tag id, read by ViewTarget at run time; res/values/public.xml pins the same
 * value.
 */
public final class R$id {
    public static final int glide_custom_view_target_tag = 0x7f0803e0;

    private R$id() {
    }
}
