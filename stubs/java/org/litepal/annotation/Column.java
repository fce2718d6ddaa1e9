/*
 * Stand-in for LitePal's @Column (LitePal is not served by a registry): a small working replacement,
 * written from this app's callers.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** The column gets a UNIQUE constraint. */
    boolean unique() default false;

    /** The field is not stored. */
    boolean ignore() default false;
}
